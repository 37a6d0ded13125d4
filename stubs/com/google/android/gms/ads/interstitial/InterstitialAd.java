/*
 * Stand-in for Google Mobile Ads (not rebuilt here): only the members the app calls.
 * A shown interstitial reports shown, then dismissed; with MobileAds.failShows it reports that
 * it failed to show.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        MobileAds.load(request, loadCallback, new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shown = callback;
        if (shown == null) return;
        if (MobileAds.failShows) {
            MobileAds.post(() -> shown.onAdFailedToShowFullScreenContent(new AdError()));
            return;
        }
        MobileAds.post(shown::onAdShowedFullScreenContent);
        MobileAds.post(shown::onAdDismissedFullScreenContent);
    }
}
