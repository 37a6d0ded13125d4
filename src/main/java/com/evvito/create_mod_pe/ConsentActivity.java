/*
 * Runs the consent flow before the main screen opens. onCreate calls requestConsent, which
 * refreshes consent information through the User Messaging Platform and shows the consent form
 * only if one is required. The form callback and the update-failure callback both do the same
 * three things: record whether privacy options are required, then either start the Mobile Ads SDK
 * or open MainActivity directly. When the SDK is started, its completion listener opens
 * MainActivity. openMainActivity saves privacyOptionsHidden to shared preferences, where
 * PreviewActivity's menu reads it.
 */
package com.evvito.create_mod_pe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "Inazk0ayrhja";
    private static final String PREFS_KEY_MENU_HIDDEN = "uq0zr389h";
    /**
     * getAndSet returns the previous value, so only the first initializeAds call reaches
     * MobileAds.initialize and any later call returns at once.
     */
    private final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
    /**
     * Stays true unless the platform reports that privacy options are REQUIRED. It is persisted
     * for the options menus of the other screens.
     */
    boolean privacyOptionsHidden = true;
    /**
     * Assigned in requestConsent. isPrivacyOptionsRequired dereferences it, so it may only run
     * after requestConsent.
     */
    private ConsentInformation consentInformation;

    private void openMainActivity() {
        // commit writes synchronously, so the flag is stored before MainActivity starts.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .edit()
                .putBoolean(PREFS_KEY_MENU_HIDDEN, this.privacyOptionsHidden)
                .commit();

        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        // Finishing removes the consent screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    private void initializeAds() {
        if (adsInitStarted.getAndSet(true)) return;
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        openMainActivity();
                    }
                });
    }

    private void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this,
                        formError -> {
                            if (formError != null)
                                Log.w("FadeMove", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));

                            // Nothing in this class sets the flag back to true.
                            if (isPrivacyOptionsRequired()) privacyOptionsHidden = false;

                            // If ads may not be requested, for example after consent is refused,
                            // MainActivity opens without initializing ads.
                            if (consentInformation.canRequestAds()) initializeAds();
                            else openMainActivity();
                        }),
                formError -> {
                    // The update failed, but the same decision is made using the consent state
                    // that is already known.
                    Log.w("FadeMove", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));

                    if (isPrivacyOptionsRequired()) privacyOptionsHidden = false;

                    if (consentInformation.canRequestAds()) initializeAds();
                    else openMainActivity();
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stiymmr);

        requestConsent();
    }
}
