/*
 * Stand-in for the AppMetrica analytics service (not rebuilt here): activation keeps the config,
 * which a test may read.
 */
package io.appmetrica.analytics;

import android.content.Context;

public class AppMetrica {
    private static AppMetricaConfig activatedConfig;

    public static void activate(Context context, AppMetricaConfig config) {
        activatedConfig = config;
    }

    public static AppMetricaConfig getActivatedConfig() {
        return activatedConfig;
    }
}
