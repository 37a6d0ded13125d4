/*
 * Stand-in for the User Messaging Platform (not rebuilt here): only the members the app calls.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
