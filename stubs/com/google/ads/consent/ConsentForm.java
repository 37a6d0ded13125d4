/*
 * Stand-in for the legacy Consent SDK (not rebuilt here): only the members the app calls.
 * The form is a dialog with the options that the builder enabled; the option picked is stored as
 * the consent status and closes the form. Without a privacy policy URL the load fails.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> options;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        options = builder.options;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (privacyUrl == null) listener.onConsentFormError("No privacy policy URL.");
            else listener.onConsentFormLoaded();
        });
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i) == ConsentStatus.PERSONALIZED
                    ? "Personalized ads" : "Non-personalized ads";
        }
        // This stub shows a plain list dialog titled with the privacy URL, with one item per
        // option the builder enabled, and it reports userPrefersAdFree as false. The Consent SDK
        // instead shows its form as a web page.
        new AlertDialog.Builder(context)
                .setTitle(privacyUrl.toString())
                .setCancelable(false)
                .setItems(labels, (dialog, which) -> {
                    ConsentStatus picked = options.get(which);
                    ConsentInformation.getInstance(context).setConsentStatus(picked);
                    listener.onConsentFormClosed(picked, false);
                })
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener = new ConsentFormListener() {};
        private final List<ConsentStatus> options = new ArrayList<>();

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
