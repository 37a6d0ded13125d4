/*
 * Decides whether ads may be personalized before the main screen opens. onCreate asks the consent
 * SDK for the user's status. Inside the EEA, or where the location is unknown, a stored
 * PERSONALIZED or NON_PERSONALIZED answer is used directly and UNKNOWN brings up the consent form.
 * Elsewhere, personalized ads are assumed. Each of these paths ends in initializeAds, which starts
 * the Mobile Ads SDK, saves the choice under the same preference file and key that
 * SplashAdActivity reads, then opens MainActivity and closes this screen.
 */
package com.evvito.create_mod_pe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentGateActivity extends AppCompatActivity {

    public static final String PREFS_NAME = "Uhhnvsawizowdbt";
    private static final String PERSONALIZED_KEY = "Hmrq6tsaoad";

    /**
     * Kept in a field because the load callback must call show on the same form instance that load
     * was called on.
     */
    private ConsentForm consentForm;

    private void requestConsentInfo() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getString(R.string.dxhcdbt9oyi)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Outside the EEA no consent is asked for and personalized ads are used; an
                // unknown location is handled like the EEA.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    switch (consentStatus) {
                        case PERSONALIZED:
                            initializeAds(true);
                            break;
                        case NON_PERSONALIZED:
                            initializeAds(false);
                            break;
                        case UNKNOWN:
                            showConsentForm();
                            break;
                    }
                } else {
                    initializeAds(true);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // A failed status lookup falls back to non-personalized ads instead of blocking,
                // so the user still reaches MainActivity.
                initializeAds(false);
            }
        });
    }

    private void initializeAds(boolean personalized) {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The flag is written with commit, which returns only after it is stored, before
                // MainActivity starts, so a screen that reads it at creation sees the new value.
                SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                preferences.edit().putBoolean(PERSONALIZED_KEY, personalized).commit();

                Intent mainIntent = new Intent(ConsentGateActivity.this, MainActivity.class);
                startActivity(mainIntent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.et4qquym9swti);
        requestConsentInfo();
    }

    private void showConsentForm() {
        // Stays null when the resource string isn't a valid URL, and that null is passed to the
        // builder as is.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.Pml4lgpbmohxw));
        } catch (MalformedURLException e) {
            // Ignora URL inválida
        }

        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withPersonalizedAdsOption()
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Form mostrado
                    }

                    @Override
                    public void onConsentFormError(String error) {
                        // A form that can't load or show falls back to non-personalized ads so the
                        // flow still reaches MainActivity.
                        initializeAds(false);
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Only the two explicit answers start the ads; if the form closes with any
                        // other status neither branch runs, initializeAds is not called and this
                        // screen stays open.
                        if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
                            initializeAds(false);
                        }
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            initializeAds(true);
                        }
                    }
                })
                .withNonPersonalizedAdsOption()
                .build();

        consentForm.load();
    }
}
