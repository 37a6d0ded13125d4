package com.evvito.create_mod_pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.ump.UserMessagingPlatform;

import io.appmetrica.analytics.AppMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {

    @Test
    public void appStartsThroughConsentToMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.sumstxxx8c), AppMetrica.getActivatedConfig().apiKey);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ConsentActivity.class.getName(), launch.getComponent().getClassName());
        ConsentActivity activity = Robolectric.buildActivity(ConsentActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(app.getSharedPreferences("Inazk0ayrhja", Context.MODE_PRIVATE).getBoolean("uq0zr389h", true));
    }
}
