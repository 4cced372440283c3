/*
 * Robolectric tests for the app's entry points. The launcher intent resolves to IntroActivity,
 * which opens full screen inside ZalApp. The static start helpers of IntroActivity and Login each
 * launch their own activity. getDeviceType maps UI mode and leanback to 0, 1 or 2.
 */
package app.ott.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.WindowManager;

import app.ott.com.ui.introActivity.IntroActivity;
import app.ott.com.ui.login.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensIntroFullScreen() {
        // The intent is resolved from the manifest, so this checks which activity the launcher
        // entry points at rather than starting one by name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("app.ott.com");
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
        Activity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        assertTrue(intro.getApplication() instanceof ZalApp);
        assertTrue(shadowOf(intro.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));

        // Starting IntroActivity from itself must record an intent aimed back at IntroActivity.
        IntroActivity.start(intro);
        assertEquals(IntroActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginStartOpensLogin() {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Login.start(intro);
        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(Login.class.getName(), started.getComponent().getClassName());
        // Building Login from the recorded intent checks that it can be created and set up without
        // finishing at once.
        assertFalse(Robolectric.buildActivity(Login.class, started).setup().get().isFinishing());
    }

    @Test
    public void deviceTypeIsPhoneTvOrBox() {
        assertEquals(0, ZalApp.getDeviceType(app));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        // Order matters here. With leanback on but the UI mode still normal, the result is 2. Once
        // the mode is television, the UI-mode check comes first in getDeviceType and wins, giving
        // 1 even though leanback stays set.
        assertEquals(2, ZalApp.getDeviceType(app));
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertEquals(1, ZalApp.getDeviceType(app));
    }
}
