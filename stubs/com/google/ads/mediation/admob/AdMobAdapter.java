/*
 * Stand-in for the AdMob mediation adapter of Google Mobile Ads (not rebuilt here): the app only
 * names this class as the key of its network extras.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
