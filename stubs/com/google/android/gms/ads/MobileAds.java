/*
 * Stand-in for Google Mobile Ads (not rebuilt here): only the members the app calls.
 * Initialization completes, banner and interstitial loads succeed unless a test sets failLoads,
 * an interstitial shows unless a test sets failShows,
 * and every request is kept in requests so that a test can read its network extras. Callbacks
 * are posted to the main looper, as the real service delivers them; a load answers after
 * LOAD_MILLIS, as over a network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class MobileAds {
    /** Stand-in setting: a test may make every ad load fail. */
    public static boolean failLoads;
    /** Stand-in setting: a test may make every InterstitialAd fail to show. */
    public static boolean failShows;
    /** Every banner and interstitial request, in the order they were made. */
    public static final List<AdRequest> requests = new ArrayList<>();
    private static final long LOAD_MILLIS = 300;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Keeps the request and answers the load on the main looper. */
    public static <T> void load(AdRequest request, AdLoadCallback<T> callback, T ad) {
        requests.add(request);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (failLoads) callback.onAdFailedToLoad(new LoadAdError());
            else callback.onAdLoaded(ad);
        }, LOAD_MILLIS);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
