/*
 * Stand-in for Google Mobile Ads (not rebuilt here): only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdError {
}
