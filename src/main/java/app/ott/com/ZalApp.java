/*
 * The Application: makes the PreferencesHelper over the app's SharedPreferences and tells what
 * kind of device the app runs on.
 */
package app.ott.com;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

public class ZalApp extends Application {

    private static PreferencesHelper preferencesHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        preferencesHelper = new PreferencesHelper(PreferenceManager.getDefaultSharedPreferences(this));
    }

    public static PreferencesHelper getPreferencesHelper() {
        return preferencesHelper;
    }

    // 0 = phone, 1 = TV in television mode, 2 = box with the leanback feature
    public static int getDeviceType(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return 1;
        }
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            return 2;
        }
        return 0;
    }
}
