/*
 * Follows a mod through its chain of screens, each passing the mod extra on. LoadingActivity shows
 * the mod's image, counts to a done text and continues to ImageLoadingActivity; that continues to
 * PreviewActivity, then SplashActivity, which returns to MainActivity. countThenContinue is the
 * shared step: an optional start click, waiting for the count to reveal the continue button, then
 * clicking it. The class also covers LoadingActivity's rating dialog, which stays away once
 * answered, and screens that show a loaded interstitial before moving on or closing. Native
 * graphics mode lets decoded assets be compared pixel by pixel.
 */
package com.evvito.create_mod_pe;

import static com.evvito.create_mod_pe.TestSupport.MOD_EXTRA;
import static com.evvito.create_mod_pe.TestSupport.assertShowsAsset;
import static com.evvito.create_mod_pe.TestSupport.idle;
import static com.evvito.create_mod_pe.TestSupport.idleUntil;
import static com.evvito.create_mod_pe.TestSupport.nextStarted;
import static com.evvito.create_mod_pe.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModScreensTest {
    private static final String STORE_PAGE = "details?id=com.evvito.create_mod_pe";

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestSupport.resetStandIns();
    }

    /** Runs the count that start begins, then continues; returns what the screen opened. */
    private Intent countThenContinue(Activity activity, int startId, int continueId, int textId, int doneId) {
        View proceed = activity.findViewById(continueId);
        if (startId != 0) {
            View startButton = activity.findViewById(startId);
            assertEquals(View.INVISIBLE, proceed.getVisibility());
            startButton.performClick();
            assertFalse(startButton.isEnabled());
        }
        // idle runs in a loop rather than once, because the count runs on a worker thread whose
        // progress reaches the views through the main looper. idleUntil fails once its deadline
        // passes.
        idleUntil(() -> proceed.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(doneId), ((TextView) activity.findViewById(textId)).getText().toString());
        proceed.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadingShowsTheModAndContinuesToImageLoading() throws IOException {
        LoadingActivity activity = start(LoadingActivity.class, MOD_EXTRA, "4");
        assertShowsAsset(activity.findViewById(R.id.previewImage), "Ulpldyku6h/ufllzf9oc6sv7cz14.jpg");
        Intent next = countThenContinue(activity, R.id.startButton, R.id.continueButton,
                R.id.percentText, R.string.secondStageDone);
        // Here the next screen starts right on the continue click, with no idle first, unlike the
        // later screens.
        assertEquals(ImageLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra(MOD_EXTRA));
    }

    /** Opens LoadingActivity, whose rating dialog shows, and rates with the given stars. */
    private LoadingActivity rate(float stars) {
        LoadingActivity activity = start(LoadingActivity.class, MOD_EXTRA, "1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return activity;
    }

    @Test
    public void lowRatingThanksAndTheDialogNeverComesBack() {
        // Three stars counts as low: a thank-you toast appears and no store intent starts.
        LoadingActivity rated = rate(3f);
        assertEquals(app.getString(R.string.lowRatingMessage), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(rated).getNextStartedActivity());

        // Once a rating is stored the dialog stays away: the second start creates no dialog, so
        // the latest dialog is still the first one.
        Dialog shown = ShadowDialog.getLatestDialog();
        start(LoadingActivity.class, MOD_EXTRA, "1");
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void highRatingOpensTheStoreOrElseItsWebPage() {
        assertEquals(Uri.parse("market://" + STORE_PAGE), shadowOf(rate(3.5f)).getNextStartedActivity().getData());

        // Clearing these preferences forgets the earlier rating, so the dialog shows again.
        // checkActivities(true) makes intents that nothing resolves fail, so only the http page,
        // registered below for a browser entry, can start.
        app.getSharedPreferences("l2qmdmjz3zsgj", 0).edit().clear().commit();
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/" + STORE_PAGE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        assertEquals(web, shadowOf(rate(5f)).getNextStartedActivity().getData());
    }

    /** Opens the screen for the mod, runs its count and continues, behind a loaded interstitial. */
    private void continuesBehindTheInterstitial(Class<? extends Activity> screen, String asset, String mod,
            int imageId, int startId, int continueId, int textId, int doneId, Class<?> next) throws IOException {
        Activity activity = start(screen, MOD_EXTRA, mod);
        // The first idle lets the interstitial load before the count, so the continue click shows
        // the ad and starts nothing. The second idle lets the next screen start.
        idle();
        assertShowsAsset(activity.findViewById(imageId), asset);
        assertNull("the ad shows first", countThenContinue(activity, startId, continueId, textId, doneId));
        idle();
        assertEquals(mod, nextStarted(activity, next).getStringExtra(MOD_EXTRA));
    }

    @Test
    public void imageLoadingContinuesToPreviewBehindTheInterstitial() throws IOException {
        continuesBehindTheInterstitial(ImageLoadingActivity.class, "Ulpldyku6h/ufllzf9oc6sv7cz22.jpg", "2",
                R.id.y7xidf6e, R.id.Ae5wxuwqqd, R.id.Aq0fuj9lj, R.id.bow6xsjetjziudwcs,
                R.string.Ov86nmduyenww9jwd, PreviewActivity.class);
    }

    @Test
    public void previewContinuesToSplashBehindTheInterstitial() throws IOException {
        continuesBehindTheInterstitial(PreviewActivity.class, "Ulpldyku6h/ufllzf9oc6sv7cz35.jpg", "5",
                R.id.itemView12, R.id.itemView2, R.id.itemView3, R.id.itemView7,
                R.string.textItem42, SplashActivity.class);
    }

    @Test
    public void splashCountsByItselfThenReturnsToMain() throws IOException {
        // With loads failing, SplashActivity counts on its own (startId 0) and continue goes
        // straight to MainActivity. The extra view checked afterwards must be visible once the
        // count is done.
        MobileAds.failLoads = true;
        SplashActivity activity = start(SplashActivity.class, MOD_EXTRA, "6");
        assertShowsAsset(activity.findViewById(R.id.y7xidf6e), "Ulpldyku6h/ufllzf9oc6sv7cz16.jpg");
        Intent next = countThenContinue(activity, 0, R.id.vw7wtl8aopa0, R.id.bow6xsjetjziudwcs, R.string.xpmigxfnitdlvla);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xloyhr2dgs).getVisibility());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backShowsALoadedInterstitialBeforeTheScreenCloses() {
        for (Class<? extends Activity> screen : List.of(
                ImageLoadingActivity.class, PreviewActivity.class, SplashActivity.class)) {
            Activity activity = start(screen, MOD_EXTRA, "1");
            idle();
            // While an interstitial is loaded, finish is held back, so the screen is not finishing
            // until idle has run. With loads failing, the same call closes it at once. failLoads
            // is cleared inside the loop so the next screen loads an ad again.
            activity.finish();
            assertFalse(screen.getName(), activity.isFinishing());
            idle();
            assertTrue(screen.getName(), activity.isFinishing());

            MobileAds.failLoads = true;
            activity = start(screen, MOD_EXTRA, "1");
            idle();
            activity.finish();
            assertTrue(screen.getName(), activity.isFinishing());
            MobileAds.failLoads = false;
        }
    }
}
