/*
 * Shared helpers for the Robolectric tests. start builds a screen through setup; idle and
 * idleUntil advance the main looper; optionsMenu and nextStarted read what a screen offers or has
 * started. assertViews and assertShowsAsset check URL intents and shown images. resetStandIns
 * restores the static ad and consent switches, and the test classes that change those switches
 * call it from tearDown.
 */
package com.evvito.create_mod_pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives screens as the app joins them, and puts the stand-ins back to their answers. */
final class TestSupport {
    /**
     * Intent extra key for the mod number, which travels as a string such as "3" from screen to
     * screen.
     */
    static final String MOD_EXTRA = "pnacfugfb0xucnckw";

    private TestSupport() {
    }

    static <T extends Activity> T start(Class<T> screen, String extra, String mod) {
        Intent intent = new Intent();
        // A null mod leaves the intent without extras, as the consent gate test needs. setup
        // drives the activity through create, start, resume and visible.
        if (mod != null) intent.putExtra(extra, mod);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper for a second: long enough for ad loads to answer, one after another. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper while a screen's worker thread counts, until done holds. */
    static void idleUntil(BooleanSupplier done) {
        // The deadline is 20 seconds of wall time, because the worker thread runs in real time
        // while the looper's clock is simulated.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("the screen did not settle", System.nanoTime() < end);
            idle();
            // yield gives the worker thread a chance to run between looper passes.
            Thread.yield();
        }
    }

    static Menu optionsMenu(Activity activity) {
        // A PopupMenu supplies a real Menu without an action bar. Calling create before prepare
        // follows the framework's order, so items that onPrepareOptionsMenu hides read as hidden.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    static Intent nextStarted(Activity activity, Class<?> screen) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // screen started. If nothing was started, next is null and the test errors.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static void assertViews(Activity activity, int urlId) {
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(activity.getString(urlId)), view.getData());
    }

    static void assertShowsAsset(ImageView view, String asset) throws IOException {
        // The drawable must be a BitmapDrawable. sameAs compares its size, config and pixels with
        // the asset decoded afresh.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        try (InputStream in = view.getContext().getAssets().open(asset)) {
            assertTrue(asset, BitmapFactory.decodeStream(in).sameAs(shown));
        }
    }

    static void resetStandIns() {
        MobileAds.failLoads = false;
        MobileAds.failShows = false;
        MobileAds.requests.clear();
        UserMessagingPlatform.updateError = null;
        // Every test starts from these values: loads and shows succeed, privacy options REQUIRED,
        // ads allowed, request location in the EEA or unknown, and no update errors.
        UserMessagingPlatform.privacyOptionsStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        UserMessagingPlatform.canRequestAds = true;
        com.google.ads.consent.ConsentInformation.inEeaOrUnknown = true;
        com.google.ads.consent.ConsentInformation.updateError = null;
    }
}
