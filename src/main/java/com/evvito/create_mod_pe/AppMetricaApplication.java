/*
 * Activates AppMetrica analytics in Application.onCreate, building its config from a key stored in
 * a string resource.
 */
package com.evvito.create_mod_pe;

import android.app.Application;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

public class AppMetricaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(getString(R.string.sumstxxx8c)).build();
        AppMetrica.activate(getApplicationContext(), config);

    }
}
