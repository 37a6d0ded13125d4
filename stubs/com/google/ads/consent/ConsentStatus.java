/*
 * Stand-in for the legacy Consent SDK (not rebuilt here): only the members the app calls.
 */
package com.google.ads.consent;

public enum ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }
