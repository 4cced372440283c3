/*
 * Shows a styled alert dialog once per install, with an icon from assets, a percent-encoded title
 * and message, and two buttons. The framework's dialog views are then restyled. A
 * SharedPreferences file named after the package records the first run, and later calls return
 * null at once. After showing, it sizes the window from the display density, URL-decodes the text,
 * and applies colors, a Roboto typeface from assets and dp-based padding. If loading the icon or
 * the reflective show check fails, it ends the process with Process.killProcess. Otherwise it
 * returns the loaded Typeface.
 */
package dialog.maker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URLDecoder;

public class LogoDialog {
    public static Object show(Context context) {
        BitmapDrawable icon = null;
        // show only once: the files dir is stored on first run
        SharedPreferences shared_pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // An empty default means the dialog never ran. Any stored path means it already ran,
        // so it returns null. On first run it stores the getFilesDir path with apply, which
        // writes asynchronously, and continues.
        String storedFilesDir = shared_pref.getString("files_dir", "");
        if (!storedFilesDir.equals("")) {
            return null;
        } else {
            shared_pref.edit().putString("files_dir", context.getFilesDir().getAbsolutePath()).apply();
        }
        Typeface _Typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        int headerColor = Color.parseColor("#FFDF8500");
        int messageColor = Color.parseColor("#FF252525");
        int positiveButtonColor = Color.parseColor("#FF673AB7");
        int neutralButtonColor = Color.parseColor("#FFFF0057");
        int backgroundColor = Color.parseColor("#FFFCFCFC");
        int headerBackgroundColor = Color.parseColor("#FFFCFCFC");
        try (InputStream iconStream = context.getAssets().open("magic (1).png")) {
            // The decoded image is cast to BitmapDrawable. Any exception here, including a missing
            // asset, kills the process instead of showing the dialog without an icon.
            icon = (BitmapDrawable) BitmapDrawable.createFromStream(iconStream, null);
        } catch (Exception e) {Process.killProcess(Process.myPid());}
        // setCancelable(false) ignores back presses and outside taps, so only the two buttons
        // close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)
                    .setTitle("%F0%9D%97%A8%F0%9D%97%A1%F0%9D%97%9C%F0%9D%97%A7%F0%9D%97%A9+%F0%9D%97%A3%F0%9D%97%9F%F0%9D%97%A8%F0%9D%97%A6++++++++")
                .setIcon(icon)
                .setMessage("Para+mais+aplicativos+modificados+visite+o+nosso+grupo+no+Telegram")

                    .setPositiveButton("\ud835\udde7\ud835\uddf2\ud835\uddf9\ud835\uddf2\ud835\uddf4\ud835\uddff\ud835\uddee\ud835\uddfa", new PositiveClickListener())

                    .setNeutralButton(" ", new NeutralClickListener())
                .setCancelable(false)
                    .create()
                    ;
        CustomBackground background = new CustomBackground().getDrawable(backgroundColor, 20);
        dialog.getWindow().setBackgroundDrawable(background);
        dialog.show();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Method method;
        try {
            method = dialog.getClass().getMethod("isShowing");
            // The reference comparison works because Boolean.valueOf(false) and the boxed
            // false from invoke are both the cached Boolean.FALSE. Any reflection failure
            // kills the process.
            if (method.invoke(dialog) == Boolean.valueOf(false)) {
                dialog.getClass().getMethod("show").invoke(dialog);
            }
        } catch (final Exception e) {
            Process.killProcess(Process.myPid());
        }

        DisplayMetrics metrics = new DisplayMetrics();
        
        // The view lookups below depend on the earlier show, because AlertDialog builds its title,
        // message and button views when first shown.
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Example: 1920 px wide at 320 dpi uses 0.75, giving 1440 px; at 640 dpi it uses 0.60,
        // giving 1152 px; from 960 dpi up it uses 0.50.
        float width = metrics.widthPixels * (metrics.densityDpi >= 960 ? 0.50f : metrics.densityDpi >= 640 ? 0.60f : 0.75f);
        dialog.getWindow().setLayout((int) width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // title_template and alertTitle are framework ids absent from the public android.R, so
        // they are resolved by name with getIdentifier.
        LinearLayout headerLayout = (LinearLayout) dialog.findViewById(context.getResources().getIdentifier("title_template", "id", "android"));
        ImageView iconView = (ImageView) dialog.findViewById(android.R.id.icon);
        TextView headerTextView = (TextView) dialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android"));
        TextView messageTextView = (TextView) dialog.findViewById(android.R.id.message);
        Button positiveButton = (Button) dialog.findViewById(android.R.id.button1);
        Button neutralButton = (Button) dialog.findViewById(android.R.id.button3);
        try {
            // URLDecoder turns %XX UTF-8 sequences into characters and '+' into spaces. Malformed
            // input throws IllegalArgumentException, which the catch replaces with fallback text.
            messageTextView.setText(URLDecoder.decode(messageTextView.getText().toString(), "UTF-8"));
        } catch (Exception e) {messageTextView.setText("Error: failed to decode one or multiple special characters");}
        try {
            headerTextView.setText(URLDecoder.decode(headerTextView.getText().toString(), "UTF-8"));
        } catch (Exception e) {headerTextView.setText("Unknown special characters");}
        // Converts dp to pixels with the display density; at density 2.0, 20 dp becomes 40 px, and
        // the cast truncates fractions.
        int headerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,metrics);
        int headerVerticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,metrics);
        headerLayout.setBackgroundColor(headerBackgroundColor);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setPadding(headerPadding, headerVerticalPadding, headerPadding, headerVerticalPadding);
        // The icon becomes a 65 dp square with a 15 dp gap on its right, and FIT_XY stretches the
        // image to fill it regardless of aspect ratio.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65,metrics);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,metrics);
        iconView.setLayoutParams(layoutParams);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        messageTextView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        messageTextView.setGravity(Gravity.START);
        messageTextView.setTextColor(messageColor);
        messageTextView.setTypeface(_Typeface);
        // The title keeps whatever weight the asset font has.
        headerTextView.setTypeface(_Typeface, _Typeface.isBold() ? Typeface.BOLD : Typeface.NORMAL);
        headerTextView.setTextColor(headerColor);
        headerTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Long titles wrap to at most two lines and end in an ellipsis.
        headerTextView.setMaxLines(2);
        headerTextView.setEllipsize(TextUtils.TruncateAt.END);
        positiveButton.setTextColor(positiveButtonColor);
        positiveButton.setTypeface(_Typeface);
        neutralButton.setTextColor(neutralButtonColor);
        neutralButton.setTypeface(_Typeface);
        // IntroActivity ignores this return value; the early exit for a repeat call returns null
        // instead.
        return _Typeface;
    }
}
