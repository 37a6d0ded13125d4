/*
 * Tests a second screen set built on the legacy Consent SDK. ConsentGateActivity decides whether
 * ads are personalized, stores that flag in preferences and starts MainActivity. SplashAdActivity
 * counts, shows an interstitial before MainActivity and asks for non-personalized ads when the
 * flag is false. The consent classes expose static switches for location and update error, which
 * tearDown resets along with the ad switches. gate is the shared path: set the stored status,
 * launch, pick a form option if one is asked, then read the flag.
 */
package com.evvito.create_mod_pe;

import static com.evvito.create_mod_pe.TestSupport.assertShowsAsset;
import static com.evvito.create_mod_pe.TestSupport.assertViews;
import static com.evvito.create_mod_pe.TestSupport.idle;
import static com.evvito.create_mod_pe.TestSupport.idleUntil;
import static com.evvito.create_mod_pe.TestSupport.nextStarted;
import static com.evvito.create_mod_pe.TestSupport.optionsMenu;
import static com.evvito.create_mod_pe.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherVersionScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the flag that the gate writes and the splash screen reads; true means personalized
     * ads.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("Uhhnvsawizowdbt", Context.MODE_PRIVATE);

    @After
    public void tearDown() {
        TestSupport.resetStandIns();
    }

    /** Runs the consent gate to MainActivity; returns the stored personalized flag. */
    private boolean gate(ConsentStatus stored, Integer pickedOption) {
        // The status is set before launch because the gate reads it during its consent update.
        ConsentInformation.getInstance(app).setConsentStatus(stored);
        ConsentGateActivity activity = start(ConsentGateActivity.class, null, null);
        idle();
        if (pickedOption != null) {
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            // The form must offer exactly two options. Below, picking item 0 yields true and item
            // 1 yields false.
            assertEquals("personalized and non-personalized", 2, shadowOf(form).getItems().length);
            shadowOf(form).clickOnItem(pickedOption);
            idle();
        }
        nextStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
        return prefs.getBoolean("Hmrq6tsaoad", false);
    }

    @Test
    public void consentGateOutsideTheEeaPersonalizes() {
        // Outside the EEA the gate personalizes even against a stored NON_PERSONALIZED status, and
        // shows no form.
        ConsentInformation.inEeaOrUnknown = false;
        assertTrue(gate(ConsentStatus.NON_PERSONALIZED, null));
    }

    @Test
    public void consentGateInTheEeaFollowsTheStoredStatusOrTheForm() {
        assertTrue(gate(ConsentStatus.PERSONALIZED, null));
        assertFalse(gate(ConsentStatus.NON_PERSONALIZED, null));
        // An UNKNOWN status brings up the form, and the picked item decides the flag.
        assertTrue(gate(ConsentStatus.UNKNOWN, 0));
        assertFalse(gate(ConsentStatus.UNKNOWN, 1));
    }

    @Test
    public void consentGateFailureGoesNonPersonalized() {
        ConsentInformation.updateError = "offline";
        // A failed update gives false even when PERSONALIZED is stored.
        assertFalse(gate(ConsentStatus.PERSONALIZED, null));
    }

    @Test
    public void splashAdCountsThenStartsMainBehindTheInterstitial() throws IOException {
        // This screen reads its own extra key, not MOD_EXTRA.
        SplashAdActivity activity = start(SplashAdActivity.class, "ogouzyy", "3");
        assertShowsAsset(activity.findViewById(R.id.nkneim8vg), "zwt1f9qtb6r/fetv8mdkga6eubwax13.jpg");
        View startButton = activity.findViewById(R.id.axprsxwes);
        // The start button turns visible only when the count has finished on its worker thread.
        // The later idle lets the interstitial load before the click.
        idleUntil(() -> startButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zythcyujdjw2).getVisibility());
        idle();
        startButton.performClick();
        assertNull("the ad shows first", shadowOf(activity).getNextStartedActivity());
        idle();
        nextStarted(activity, MainActivity.class);
        // Here the flag was never written, and no request carries AdMob network extras. Compare
        // the stored false in a later test, which does add them.
        for (AdRequest request : MobileAds.requests) assertNull(request.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void splashAdClosesWhenItsInterstitialFailsToShow() {
        // failShows makes the interstitial fail when shown. finish must still close the screen
        // within a few looper tasks, for both flag values.
        MobileAds.failShows = true;
        for (boolean personalized : new boolean[] {true, false}) {
            prefs.edit().putBoolean("Hmrq6tsaoad", personalized).commit();
            SplashAdActivity activity = start(SplashAdActivity.class, "ogouzyy", "2");
            View startButton = activity.findViewById(R.id.axprsxwes);
            idleUntil(() -> startButton.getVisibility() == View.VISIBLE);
            idle();
            activity.finish();
            // At most five single tasks run, so a screen that needs more steps to close fails the
            // assertion.
            for (int i = 0; i < 5 && !activity.isFinishing(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
            assertTrue("personalized " + personalized, activity.isFinishing());
        }
    }

    @Test
    public void splashAdAsksForNonPersonalizedAdsWithoutConsent() {
        prefs.edit().putBoolean("Hmrq6tsaoad", false).commit();
        start(SplashAdActivity.class, "ogouzyy", "1");
        idle();
        // With the flag false, both requests the screen makes, the interstitial and the banner,
        // must carry npa = "1" in their AdMob extras.
        assertEquals("an interstitial and a banner", 2, MobileAds.requests.size());
        for (AdRequest request : MobileAds.requests) {
            assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        }
    }

    @Test
    public void splashAdMenuAsksConsentAndOpensThePolicies() {
        prefs.edit().putBoolean("Hmrq6tsaoad", false).commit();
        SplashAdActivity activity = start(SplashAdActivity.class, "ogouzyy", "1");
        Menu menu = optionsMenu(activity);

        // This item opens the consent form. Choosing item 0 writes true into the flag straight
        // from the dialog click, with no idle after it.
        activity.onOptionsItemSelected(menu.findItem(R.id.dlokxyfvw2jyxbq2f));
        idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(form).clickOnItem(0);
        assertTrue(prefs.getBoolean("Hmrq6tsaoad", false));

        // The other two items open URLs taken from string resources.
        activity.onOptionsItemSelected(menu.findItem(R.id.Zztsy38ndiz));
        assertViews(activity, R.string.Pml4lgpbmohxw);
        activity.onOptionsItemSelected(menu.findItem(R.id.lb4t3xvvdw5lpug0));
        assertViews(activity, R.string.Xqvedqgyoesk);
    }
}
