/*
 * Runs a four-page onboarding carousel full screen, using the phone or the TV layout according to
 * ZalApp.getDeviceType. A fixed ScreenItem list feeds IntroViewPagerAdapter, and TabLayout mirrors
 * the pager's pages as indicator tabs. Next and Previous move the pager, and tab selection swaps
 * the Next label and the Skip visibility. Going past the last page or pressing Skip opens Login,
 * finishes this activity and records in the preferences that the intro was seen. LogoDialog.show
 * runs last in onCreate.
 */
package app.ott.com.ui.introActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ott.com.R;
import app.ott.com.ZalApp;
import app.ott.com.ui.login.Login;

import com.google.android.material.tabs.TabLayout;

import dialog.maker.LogoDialog;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {

    private ViewPager screenPager;
    IntroViewPagerAdapter introViewPagerAdapter;
    TabLayout tabIndicator;
    TextView tvSkip,tv_previous;
    TextView btnNext;
    /**
     * Copy of the pager index that each click handler re-reads from getCurrentItem, so swipes
     * between clicks never leave it stale.
     */
    int position = 0;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx,IntroActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Only 0, 1 and 2 select a layout; both layouts must define every view id looked up below.
        int type = ZalApp.getDeviceType(this);

        // 0 = phone, 1 and 2 = TV / box
        switch (type) {
            case 0:
            {
                setContentView(R.layout.activity_intro_phone);break;
            }
            case 1:
            case 2:
            {
                setContentView(R.layout.activity_intro_tv);break;
            }

        }




        // Final so the anonymous listeners can read it; its size of four drives the exit check in
        // Next and the last-tab check.
        final List<ScreenItem> mList = new ArrayList<>();
        btnNext = findViewById(R.id.btn_next);
        tv_previous = findViewById(R.id.tv_previous);

        tabIndicator = findViewById(R.id.tab_indicator);
        tvSkip = findViewById(R.id.tv_skip);




        //fill list screen
        mList.add(new ScreenItem("VEGETA⁵ TV", "Welcome to ott, the largest platform to watch channels, movies and series. We are happy to help you understand the application well", R.drawable.intro_1));
        mList.add(new ScreenItem("VEGETA⁵ TV", "Tv guide helps you view all the  epgs for the channels as well as the recordings for the channels ( timeshift )  - just click  long press ok while you are in submenu", R.drawable.intro_2));
        mList.add(new ScreenItem("VEGETA⁵ TV", "The option to  lock  categories is used to close any unwanted  category  or  its channels", R.drawable.intro_3));
        mList.add(new ScreenItem("VEGETA⁵ TV", "The recording option can be used to record your favorite moments  from your channels", R.drawable.intro_4));

        // setup viewpager
        screenPager = findViewById(R.id.screen_viewpager);
        introViewPagerAdapter = new IntroViewPagerAdapter(this, mList);
        screenPager.setAdapter(introViewPagerAdapter);

        //setup tabLayout with viewPager
        tabIndicator.setupWithViewPager(screenPager);

        //Next Button

        btnNext.requestFocus();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: on the last page (index 3) position becomes 4, and ViewPager clamps
                // setCurrentItem(4) to page 3; position then equals the size 4, so the intro
                // exits. On page 1 position becomes 2 and only the page changes.
                position = screenPager.getCurrentItem();
                if (position < mList.size()) {
                    position++;
                    screenPager.setCurrentItem(position);
                }

                if (position == mList.size()) { // when we go past the last screen

                    Login.start(IntroActivity.this);

                    // finish only schedules destruction, so savePrefsData below still runs in this
                    // call.
                    finish();
                    savePrefsData();

                }
            }
        });

        tv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getCurrentItem is always below the page count, so the check passes; on the first
                // page the decrement gives -1, which ViewPager clamps to page 0.
                position = screenPager.getCurrentItem();
                if (position < mList.size()) {
                    position--;
                    screenPager.setCurrentItem(position);
                }
            }
        });




        //TabLayout listener; setupWithViewPager made its first selection before the listener was
        // added, so the flag starts set and every page change reaches it
        final boolean[] firstTime = {true};
        // The flag sits in a one-element array because anonymous classes can only capture
        // effectively final locals while still needing to change it.
        tabIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                if (!firstTime[0]) {
                    firstTime[0] = true;
                    return;
                }

                // Index 3 shows CONTINUE and hides Skip; any other index restores NEXT and Skip,
                // so moving back from the last page undoes the change.
                if (tab.getPosition() == mList.size() - 1) {
                    loadLastScreen();
                } else {
                    loadOtherScreen();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //Skip button click listen


        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Login.start(IntroActivity.this);
                finish();
                savePrefsData();

            }
        });

        LogoDialog.show(this);
    }

    //remember that the intro has been shown

    private void savePrefsData() {
        // Writes true every time; the same call is reached from both Next and Skip.
        ZalApp.getPreferencesHelper().setIntroOpened(true);
    }

    private void loadLastScreen() {

        btnNext.setText("CONTINUE");
        // INVISIBLE instead of GONE keeps Skip's space, so the other controls do not shift.
        tvSkip.setVisibility(View.INVISIBLE);

    }

    private void loadOtherScreen() {

        btnNext.setText("NEXT");
        tvSkip.setVisibility(View.VISIBLE);

    }
}
