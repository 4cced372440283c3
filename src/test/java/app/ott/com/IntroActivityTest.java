/*
 * Drives IntroActivity under Robolectric and checks its pager: four pages, the phone or TV layout
 * chosen by UI mode, and the next, previous and skip controls. Leaving the intro by either path
 * must start Login, finish the intro and leave intro_opened true. That flag lives in the default
 * SharedPreferences, the same store ZalApp hands to PreferencesHelper.
 */
package app.ott.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ott.com.ui.introActivity.IntroActivity;
import app.ott.com.ui.login.Login;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private IntroActivity intro;
    private ViewPager pager;

    /**
     * Builds and sets up a fresh intro on each call. The UI mode must be set before this call for
     * the TV layout to be picked.
     */
    private void open() {
        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        pager = intro.findViewById(R.id.screen_viewpager);
    }

    private TextView view(int id) {
        return intro.findViewById(id);
    }

    private void assertLoginOpenedAndIntroSeen() {
        assertEquals(Login.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // Reads the flag with false as the fallback, so the check fails if the flag was never
        // written.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(intro).getBoolean("intro_opened", false));
    }

    @Test
    public void showsFourPagesOnThePhoneLayout() {
        open();
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((TabLayout) intro.findViewById(R.id.tab_indicator)).getTabCount());
        for (int i = 0; i < 4; i++) {
            // Pages are made straight from the adapter into the pager, so every position from 0 to
            // 3 is filled without scrolling.
            View page = (View) pager.getAdapter().instantiateItem(pager, i);
            assertEquals("VEGETA⁵ TV", ((TextView) page.findViewById(R.id.intro_title)).getText().toString());
            assertFalse(((TextView) page.findViewById(R.id.intro_description)).getText().toString().isEmpty());
            assertNotNull(((ImageView) page.findViewById(R.id.intro_img)).getDrawable());
        }
        // The orientation of the pager's parent tells the two layouts apart: vertical on a phone,
        // horizontal on a TV.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) pager.getParent()).getOrientation());
    }

    @Test
    public void usesTheTvLayoutOnATv() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        open();
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) pager.getParent()).getOrientation());
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void nextMovesOnAndPastTheLastPageOpensLogin() {
        open();
        view(R.id.btn_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(intro.isFinishing());
        pager.setCurrentItem(3);
        // On the last page, index 3, next does not move the pager; it leaves the intro instead.
        view(R.id.btn_next).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertLoginOpenedAndIntroSeen();
    }

    @Test
    public void previousMovesBackAndStaysOnTheFirstPage() {
        open();
        pager.setCurrentItem(2);
        view(R.id.tv_previous).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Two clicks from page 1: the first reaches 0, and the second must leave the pager at 0
        // rather than go below it.
        view(R.id.tv_previous).performClick();
        view(R.id.tv_previous).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void lastTabShowsContinueAndHidesSkip() {
        open();
        ((TabLayout) intro.findViewById(R.id.tab_indicator)).getTabAt(3).select();
        // Selecting the last tab alone, without touching the pager, is expected to swap the label
        // and hide skip.
        assertEquals("CONTINUE", view(R.id.btn_next).getText().toString());
        assertEquals(View.INVISIBLE, view(R.id.tv_skip).getVisibility());
        // Moving back to page 0 through the pager must restore NEXT and show skip again.
        pager.setCurrentItem(0);
        assertEquals("NEXT", view(R.id.btn_next).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.tv_skip).getVisibility());
    }

    @Test
    public void skipOpensLogin() {
        open();
        // Skip works from the first page and ends the intro the same way next does on the last
        // page.
        view(R.id.tv_skip).performClick();
        assertLoginOpenedAndIntroSeen();
    }
}
