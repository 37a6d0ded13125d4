/*
 * Stand-in for Google Mobile Ads (not rebuilt here): only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
