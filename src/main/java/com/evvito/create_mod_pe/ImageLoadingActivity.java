/*
 * Shows an asset picture named by an intent extra, runs a timed two-stage progress count on a
 * worker thread, and then hands off to PreviewActivity. The worker sleeps between steps and posts
 * each view change to uiHandler on the main thread; progressCount is the state both threads touch.
 * Ads follow a fixed order: onResume loads the interstitial, and its load result, success or
 * failure, triggers the banner load. Continue or finish() shows that interstitial before
 * proceedAfterAd either starts the next screen or finishes.
 */
package com.evvito.create_mod_pe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Shows an asset image and runs a timed two-stage progress count. On Continue it opens
 * PreviewActivity behind an interstitial.
 */
public class ImageLoadingActivity extends AppCompatActivity {

    // ── Prefs ──────────────────────────────────────────────────────
    public static final String PREFS_NAME      = "Inazk0ayrhja";
    /**
     * Preference key read by onPrepareOptionsMenu; when it is stored as true, the privacy menu
     * item is hidden.
     */
    private static final String HIDE_PRIVACY_OPTIONS_KEY = "uq0zr389h";

    // ── Image ──────────────────────────────────────────────────────
    String imageName;
    /**
     * Group digit placed between the asset prefix and imageName when the image path is built; this
     * screen uses group 2.
     */
    String imageGroup   = "2";

    // ── Ads ────────────────────────────────────────────────────────
    private AdManagerInterstitialAd interstitialAd;
    private AdManagerAdView         bannerAdView;

    // ── UI ─────────────────────────────────────────────────────────
    private Button      startButton;
    private Button      continueButton;
    private ProgressBar progressBar;
    private TextView    progressText;

    // ── Progress ───────────────────────────────────────────────────
    private int         progressCount  = 0;
    /**
     * Created with the activity on the main thread, so runnables posted here from the worker
     * thread run where views may be touched.
     */
    private Handler     uiHandler      = new Handler();

    // ── Navigation after ad ────────────────────────────────────────
    private boolean launchNextOnClose;
    private Intent  nextIntent;


    /**
     * Dismissal and show failure both reset interstitialAd to null, so returning here, for example
     * from PreviewActivity, requests a fresh ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        // load interstitial only if no pending ad
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * Loads asynchronously; both callbacks end by calling loadBannerAd, so the banner request
     * always waits for the interstitial result.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(
                this,
                getString(R.string.Lhbaonzvdluh7su),
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // Both outcomes clear the field before proceedAfterAd, so a later finish()
                        // can fall through to super.finish().
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override public void onAdShowedFullScreenContent() {}
                                    @Override public void onAdDismissedFullScreenContent() {
                                        interstitialAd = null;
                                        proceedAfterAd();
                                    }
                                    @Override public void onAdFailedToShowFullScreenContent(AdError e) {
                                        interstitialAd = null;
                                        proceedAfterAd();
                                    }
                                });
                        loadBannerAd();  // load banner after interstitial ready
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError e) {
                        interstitialAd = null;
                        loadBannerAd();  // load banner even if interstitial fails
                    }
                });
    }

    /**
     * The banner view becomes visible only once a banner loads; a failed load leaves its
     * visibility as it was.
     */
    private void loadBannerAd() {
        AdManagerAdRequest bannerRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(bannerRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { bannerAdView.setVisibility(View.VISIBLE); }
            @Override public void onAdFailedToLoad(LoadAdError e) {}
        });
    }

    // ── Hide privacy MenuItem depending on state ───────────────────
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacy = menu.findItem(R.id.privacyMenuItem);
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to false, so the item stays visible until the key is stored as true.
        boolean hidden = prefs.getBoolean(HIDE_PRIVACY_OPTIONS_KEY, false);
        if (hidden) privacy.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any exception, such as no app handling the VIEW intent for the URL, is swallowed, and
        // true is returned for every item, including unmatched ones.
        try {
            if (id == R.id.websiteMenuItem) {
                Uri u = Uri.parse(getString(R.string.websiteUrl));
                startActivity(new Intent(Intent.ACTION_VIEW, u));
            } else if (id == R.id.supportMenuItem) {
                Uri u = Uri.parse(getString(R.string.supportUrl));
                startActivity(new Intent(Intent.ACTION_VIEW, u));
            } else if (id == R.id.privacyMenuItem) {
                showPrivacyOptions();
            }
        } catch (Exception ignored) {}
        return true;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fxvcumwfwdvl4n);

        // Banner
        bannerAdView = findViewById(R.id.bannerAdView);

        // Image
        ImageView itemImage = findViewById(R.id.y7xidf6e);
        imageName = getIntent().getStringExtra("pnacfugfb0xucnckw");
        itemImage.setAdjustViewBounds(true);
        itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The path is prefix + group + name + .jpg, so imageName 7 gives the prefix followed by
        // 27.jpg; a missing extra puts the text null into the path, and an unreadable asset makes
        // the bitmap null.
        itemImage.setImageBitmap(
                loadAssetBitmap(this, "Ulpldyku6h/ufllzf9oc6sv7cz" + imageGroup + imageName + ".jpg"));

        // UI bindings
        progressBar = findViewById(R.id.Bioi6bvav4rm0dqlb);
        progressText   = findViewById(R.id.bow6xsjetjziudwcs);
        startButton     = findViewById(R.id.Ae5wxuwqqd);
        continueButton  = findViewById(R.id.Aq0fuj9lj);
        continueButton.setVisibility(View.INVISIBLE);

        // Progress runnable
        Runnable progressRunnable = new Runnable() {
            // Runs on the worker thread started by Start, so SystemClock.sleep blocks only that
            // thread: about 1 s idle, stage 1, a 1.2 s pause, then stage 2.
            @Override public void run() {
                // idle delay
                SystemClock.sleep(971);
                // stage 1
                while (progressCount < 100) {
                    Random r = new Random();
                    progressCount++;
                    // Each stage-1 step sleeps 8 to 347 ms, since nextInt(340) yields 0 to 339, so
                    // the 100 steps average about 17.8 s.
                    SystemClock.sleep(8 + r.nextInt(340));
                    // The count is read when this runs on the main thread, not when it is posted,
                    // so it shows the latest value, e.g. 42 followed by the suffix string.
                    uiHandler.post(new Runnable() {
                        @Override public void run() {
                            progressBar.setProgress(progressCount);
                            progressText.setText(progressCount + getString(R.string.Gsqfbreamdnwjvx));
                        }
                    });
                }
                // reset & pause
                progressCount = 0;
                // Shown between the stages; the count has already been reset to 0 on the worker
                // thread, so stage 2 climbs from zero.
                uiHandler.post(new Runnable() {
                    @Override public void run() {
                        progressText.setText(getString(R.string.dfuc3w2v));
                    }
                });
                SystemClock.sleep(1233);
                // stage 2
                while (progressCount < 100) {
                    Random r = new Random();
                    progressCount++;
                    // Stage-2 steps take 5 to 211 ms each, about 10.8 s on average for 100 steps.
                    SystemClock.sleep(5 + r.nextInt(207));
                    uiHandler.post(new Runnable() {
                        @Override public void run() {
                            progressBar.setProgress(progressCount);
                            progressText.setText(progressCount + getString(R.string.Rjtgbmecv07i0));
                        }
                    });
                }
                // show continue
                uiHandler.post(new Runnable() {
                    @Override public void run() {
                        continueButton.setVisibility(View.VISIBLE);
                        progressCount = 0;
                        progressText.setText(getString(R.string.Ov86nmduyenww9jwd));
                    }
                });
            }
        };

        // Button listeners
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // Stays disabled until Continue is clicked, so this button cannot start a second
                // progress thread while one is running.
                startButton.setEnabled(false);
                new Thread(progressRunnable).start();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Re-enables Start and clears the progress display before leaving, so the screen
                // is reset if the user returns.
                startButton.setEnabled(true);
                progressCount = 0;
                progressBar.setVisibility(View.INVISIBLE);
                continueButton.setVisibility(View.INVISIBLE);
                progressText.setText("");
                nextIntent = new Intent(ImageLoadingActivity.this, PreviewActivity.class);
                launchNextOnClose = true;
                // Forwards the same image name to PreviewActivity under the same extra key.
                nextIntent.putExtra("pnacfugfb0xucnckw", imageName);
                // This screen is not finished here; it stays on the back stack under
                // PreviewActivity.
                showInterstitialAd();
            }
        });
    }

    /**
     * Opens the asset file and decodes it. Returns null if an IOException occurs, with the stack
     * trace printed, or if the data is not a decodable image.
     */
    public static Bitmap loadAssetBitmap(Context ctx, String fn) {
        AssetManager am = ctx.getResources().getAssets();
        Bitmap out = null;
        try {
            InputStream is = am.open(fn);
            out = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) { e.printStackTrace(); }
        return out;
    }

    /**
     * Hides the banner, then shows a loaded interstitial, whose dismiss or failure callback calls
     * proceedAfterAd; with no loaded ad, the next step runs at once.
     */
    private void showInterstitialAd() {
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            proceedAfterAd();
        }
    }

    /**
     * Starts nextIntent after Continue; otherwise, after an ad shown by finish(), it calls
     * finish() again, which now reaches super.finish() because the ad field was cleared.
     */
    private void proceedAfterAd() {
        if (launchNextOnClose) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }

    /**
     * A first call with a loaded ad shows the ad instead of closing. The ad's dismiss callback
     * clears the field and leads back here through proceedAfterAd, so the second call really
     * finishes.
     */
    @Override public void finish() {
        bannerAdView.setVisibility(View.GONE);
        launchNextOnClose = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    /**
     * Shows the User Messaging Platform privacy options form; any form error is ignored.
     */
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                (FormError formError) -> {}
        );
    }
}
