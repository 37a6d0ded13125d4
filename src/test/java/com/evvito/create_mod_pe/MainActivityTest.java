/*
 * Exercises MainActivity. A loading view shows until the interstitial load settles; then six mod
 * rows appear, and each row's image button and text button lead to LoadingActivity with the row
 * number as the mod extra. When the interstitial has loaded, a click starts nothing until the
 * looper runs again. When loads fail (MobileAds.failLoads), the content still shows, the banner is
 * gone and a click starts the screen at once. tearDown resets the ad switches between tests.
 */
package com.evvito.create_mod_pe;

import static com.evvito.create_mod_pe.TestSupport.MOD_EXTRA;
import static com.evvito.create_mod_pe.TestSupport.idle;
import static com.evvito.create_mod_pe.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Row views in order: index i is row i + 1, which the tests compare with the title number and
     * the mod extra.
     */
    private static final int[] TITLES = {R.id.modTitle1, R.id.modTitle2, R.id.modTitle3,
            R.id.modTitle4, R.id.modTitle5, R.id.modTitle6};
    private static final int[] IMAGE_BUTTONS = {R.id.modImageButton1, R.id.modImageButton2,
            R.id.modImageButton3, R.id.modImageButton4, R.id.modImageButton5, R.id.modImageButton6};
    private static final int[] BUTTONS = {R.id.modButton1, R.id.modButton2, R.id.modButton3,
            R.id.modButton4, R.id.modButton5, R.id.modButton6};

    @After
    public void tearDown() {
        TestSupport.resetStandIns();
    }

    @Test
    public void contentShowsSixRowsOnceTheInterstitialLoadSettles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loading = activity.findViewById(R.id.loadingLayoutView);
        View content = activity.findViewById(R.id.contentLayoutView);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerAdView).getVisibility());
        for (int i = 0; i < TITLES.length; i++) {
            TextView title = activity.findViewById(TITLES[i]);
            // A title is the prefix string, then " # ", then the 1-based row; row 3, for example,
            // reads prefix + " # 3".
            assertEquals(activity.getString(R.string.modTitlePrefix) + " # " + (i + 1), title.getText().toString());
        }
    }

    @Test
    public void eachRowOpensItsModBehindTheInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.modImageButton3).performClick();
        // Before the looper runs, the click has only reached the ad, so no screen has started.
        // LoadingActivity with extra "3" appears only after the following idle.
        assertNull("the ad shows first", shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals("3", nextStarted(activity, LoadingActivity.class).getStringExtra(MOD_EXTRA));

        for (int i = 0; i < BUTTONS.length; i++) {
            for (int button : new int[]{IMAGE_BUTTONS[i], BUTTONS[i]}) {
                activity.findViewById(button).performClick();
                // idle runs after every click because, with an ad loaded, the next screen starts
                // only once the looper has run. Both buttons of row i must give the extra i + 1.
                idle();
                assertEquals(String.valueOf(i + 1), nextStarted(activity, LoadingActivity.class).getStringExtra(MOD_EXTRA));
            }
        }
    }

    @Test
    public void failedInterstitialShowsContentAndOpensModsAtOnce() {
        MobileAds.failLoads = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayoutView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bannerAdView).getVisibility());

        // With no ad loaded, the click starts LoadingActivity with no idle in between.
        activity.findViewById(R.id.modButton2).performClick();
        assertEquals("2", nextStarted(activity, LoadingActivity.class).getStringExtra(MOD_EXTRA));
    }
}
