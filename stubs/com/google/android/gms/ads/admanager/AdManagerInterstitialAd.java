/*
 * Stand-in for Google Mobile Ads (not rebuilt here): only the members the app calls.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        MobileAds.load(request, loadCallback, new AdManagerInterstitialAd());
    }
}
