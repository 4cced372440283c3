/*
 * Checks LogoDialog.show against IntroActivity, which already shows the dialog once during setup.
 * On the first run the dialog is not cancelable, uses the rounded CustomBackground and is three
 * quarters of the screen wide. The first run also records the files directory in preferences named
 * after the package. Later runs show nothing and return null. Clearing those preferences makes
 * show take the first-run path again, which is how its returned Typeface and the two buttons are
 * checked.
 */
package dialog.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import app.ott.com.ui.introActivity.IntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoDialogTest {

    private IntroActivity intro;
    private AlertDialog dialog;

    @Before
    public void openIntro() {
        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The intro's setup is expected to have shown the dialog already, so the latest dialog is
        // the one under test.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private SharedPreferences logoPrefs() {
        return intro.getSharedPreferences(intro.getPackageName(), Context.MODE_PRIVATE);
    }

    // Forgets the first run, so that show runs its first-run path again over the same intro.
    private Object showAsFirstRun() {
        logoPrefs().edit().clear().commit();
        Object typeface = LogoDialog.show(intro);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return typeface;
    }

    private String text(String frameworkId) {
        // Finds the dialog's framework text views by their id name under the android package.
        return ((TextView) dialog.findViewById(intro.getResources().getIdentifier(frameworkId, "id", "android"))).getText().toString();
    }

    @Test
    public void firstRunShowsTheStyledDialog() {
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(text("alertTitle").contains("%"));
        assertFalse(text("alertTitle").equals("Unknown special characters"));
        assertTrue(text("message").endsWith(" no Telegram"));
        assertTrue(shadowOf(dialog.getWindow()).getBackgroundDrawable() instanceof CustomBackground);
        // The expected width is the display width times 0.75, truncated: a 1080-pixel-wide screen
        // gives 810.
        assertEquals((int) (intro.getResources().getDisplayMetrics().widthPixels * 0.75f), dialog.getWindow().getAttributes().width);
        assertEquals(intro.getFilesDir().getAbsolutePath(), logoPrefs().getString("files_dir", ""));

        Object typeface = showAsFirstRun();
        assertTrue(typeface instanceof Typeface);
        // The Typeface that show returns must be the same object that is set on the message text.
        assertSame(typeface, ((TextView) dialog.findViewById(android.R.id.message)).getTypeface());
    }

    @Test
    public void laterRunsShowNothing() {
        assertNull(LogoDialog.show(intro));
        // Only the dialog from the intro's setup has been shown; the second call adds none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void buttonsOpenTelegramAndClose() {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's queued work run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://t.me/", view.getDataString());

        showAsFirstRun();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button must close the dialog opened by the second first-run call.
        assertFalse(dialog.isShowing());
    }
}
