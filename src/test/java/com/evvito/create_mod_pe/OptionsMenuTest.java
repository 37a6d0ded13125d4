/*
 * Checks the options menu on each of the five screens: the website and support items start
 * ACTION_VIEW intents for their URL strings, and the privacy item opens a new dialog. The privacy
 * item's visibility follows a stored boolean, where true means hidden. Each screen starts with mod
 * "1", its menu is built through TestSupport.optionsMenu, and items are passed straight to
 * onOptionsItemSelected.
 */
package com.evvito.create_mod_pe;

import static com.evvito.create_mod_pe.TestSupport.MOD_EXTRA;
import static com.evvito.create_mod_pe.TestSupport.assertViews;
import static com.evvito.create_mod_pe.TestSupport.optionsMenu;
import static com.evvito.create_mod_pe.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    private static final Class<?>[] SCREENS = {MainActivity.class, LoadingActivity.class,
            ImageLoadingActivity.class, PreviewActivity.class, SplashActivity.class};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * asSubclass turns the Class<?> taken from SCREENS into an Activity class for start, and
     * throws if an entry is not an Activity.
     */
    private Activity screen(Class<?> screen) {
        return start(screen.asSubclass(Activity.class), MOD_EXTRA, "1");
    }

    @Test
    public void menuOpensWebsiteSupportAndPrivacyOptionsOnEveryScreen() {
        for (Class<?> screen : SCREENS) {
            Activity activity = screen(screen);
            Menu menu = optionsMenu(activity);
            // Nothing is stored yet in this test, and the item must show.
            assertTrue(screen.getName(), menu.findItem(R.id.privacyMenuItem).isVisible());

            activity.onOptionsItemSelected(menu.findItem(R.id.websiteMenuItem));
            assertViews(activity, R.string.websiteUrl);
            activity.onOptionsItemSelected(menu.findItem(R.id.supportMenuItem));
            assertViews(activity, R.string.supportUrl);

            Dialog before = ShadowDialog.getLatestDialog();
            activity.onOptionsItemSelected(menu.findItem(R.id.privacyMenuItem));
            // assertNotSame proves that a new dialog appeared, not one left over from an earlier
            // screen in the loop.
            assertNotSame(screen.getName(), before, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void privacyItemFollowsTheStoredFlag() {
        // Both values are tried on every screen, so a screen that ignores the flag fails on one of
        // them.
        for (boolean hidden : new boolean[]{true, false}) {
            app.getSharedPreferences("Inazk0ayrhja", Context.MODE_PRIVATE).edit().putBoolean("uq0zr389h", hidden).commit();
            for (Class<?> screen : SCREENS) {
                Menu menu = optionsMenu(screen(screen));
                assertEquals(screen.getName(), !hidden, menu.findItem(R.id.privacyMenuItem).isVisible());
            }
        }
    }

    @Test
    public void linksThatNoAppOpensLeaveTheScreenAsItWas() {
        // With activity checks on, the website and support intents resolve to nothing. Each screen
        // must then neither throw nor start anything.
        shadowOf(app).checkActivities(true);
        for (Class<?> screen : SCREENS) {
            Activity activity = screen(screen);
            Menu menu = optionsMenu(activity);
            activity.onOptionsItemSelected(menu.findItem(R.id.websiteMenuItem));
            activity.onOptionsItemSelected(menu.findItem(R.id.supportMenuItem));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
