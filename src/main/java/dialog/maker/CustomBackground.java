/*
 * The dialog window's background: a rounded rectangle filled with one colour.
 */
package dialog.maker;

import android.graphics.drawable.GradientDrawable;

public class CustomBackground extends GradientDrawable {

    public CustomBackground getDrawable(int color, int radius) {
        setColor(color);
        setCornerRadius(radius);
        return this;
    }
}
