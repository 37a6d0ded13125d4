/*
 * Checks that the launcher intent opens ConsentActivity, which then starts MainActivity, finishes
 * itself and stores a boolean that is true when the privacy-options menu item is hidden.
 * consentToMainScreen runs one such launch and returns that stored value. Each test first sets the
 * UserMessagingPlatform switches: privacy-options status, canRequestAds and update error. tearDown
 * restores REQUIRED, ads allowed and no error for the next test.
 */
package com.evvito.create_mod_pe;

import static com.evvito.create_mod_pe.TestSupport.idle;
import static com.evvito.create_mod_pe.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import io.appmetrica.analytics.AppMetrica;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestSupport.resetStandIns();
    }

    /**
     * Builds the activity from the package's own launch intent, so the first assertion also proves
     * that the manifest's launcher is ConsentActivity. idle lets the posted consent callbacks run
     * before the started MainActivity is checked. When the flag was never written, getBoolean
     * returns false.
     */
    private boolean consentToMainScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ConsentActivity.class.getName(), launch.getComponent().getClassName());
        ConsentActivity activity = Robolectric.buildActivity(ConsentActivity.class, launch).setup().get();
        idle();
        nextStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
        return app.getSharedPreferences("Inazk0ayrhja", Context.MODE_PRIVATE).getBoolean("uq0zr389h", false);
    }

    @Test
    public void appStartsThroughConsentToMainScreen() {
        // The activated AppMetrica config must carry the API key held in string resources.
        assertEquals(app.getString(R.string.sumstxxx8c), AppMetrica.getActivatedConfig().apiKey);
        assertFalse("privacy options are REQUIRED: the item must show", consentToMainScreen());
    }

    @Test
    public void privacyItemIsHiddenUnlessRequiredAndMainOpensWithoutAds() {
        UserMessagingPlatform.privacyOptionsStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        UserMessagingPlatform.canRequestAds = false;
        assertTrue(consentToMainScreen());
    }

    @Test
    public void failedUpdateTakesTheSameDecisions() {
        // The update fails here, yet the flag still follows the privacy-options status: the
        // REQUIRED launch gives false, and the NOT_REQUIRED launch after it gives true.
        UserMessagingPlatform.updateError = new FormError(2, "offline");
        assertFalse(consentToMainScreen());
        UserMessagingPlatform.privacyOptionsStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        UserMessagingPlatform.canRequestAds = false;
        assertTrue(consentToMainScreen());
    }
}
