/*
 * Stand-in for the legacy Consent SDK (not rebuilt here): only the members the app calls.
 * The request seems to come from the EEA or an unknown place, and the update reports the last
 * status chosen (UNKNOWN at first), kept in the app's preferences; a test may set the location,
 * the stored status, or an error for the update. Callbacks are posted to the main looper.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    /** Stand-in settings: where the request comes from, and the update's error (null: none). */
    public static boolean inEeaOrUnknown = true;
    public static String updateError;

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences("consent.stand-in", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        String error = updateError;
        ConsentStatus status = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) listener.onConsentInfoUpdated(status);
            else listener.onFailedToUpdateConsentInfo(error);
        });
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }
}
