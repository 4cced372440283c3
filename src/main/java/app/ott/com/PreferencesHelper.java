/*
 * Stores the app's flags in its SharedPreferences.
 */
package app.ott.com;

import android.content.SharedPreferences;

public class PreferencesHelper {

    private final SharedPreferences preferences;

    public PreferencesHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Written with apply, so the value is visible in memory at once but may reach disk later.
     */
    public void setIntroOpened(boolean opened) {
        preferences.edit().putBoolean("intro_opened", opened).apply();
    }
}
