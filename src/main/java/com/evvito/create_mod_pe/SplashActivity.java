/*
 * Shows an asset picture named by an intent extra and starts a timed progress count on a worker
 * thread as soon as the screen is created. After 100 steps it reveals a label and a Continue
 * button that leads to MainActivity. The worker sleeps between steps and posts every view change
 * to uiHandler on the main thread, sharing progressCount with it. onResume loads the interstitial,
 * whose load result triggers the banner load, and Continue or finish() shows that interstitial
 * before proceedAfterAd moves on.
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

public class SplashActivity extends AppCompatActivity {

    // ── Prefs ──────────────────────────────────────────────────────
    public static final String PREFS_NAME      = "Inazk0ayrhja";
    /**
     * Stored as true, this key hides the privacy menu item; if it is absent, it reads as false and
     * the item stays visible.
     */
    private static final String HIDE_PRIVACY_OPTIONS_KEY = "uq0zr389h";

    // ── Image ──────────────────────────────────────────────────────
    String imageName;
    /**
     * Group digit placed before imageName in the asset path; this screen uses group 1.
     */
    String imageGroup   = "1";

    // ── Ads ────────────────────────────────────────────────────────
    private AdManagerInterstitialAd interstitialAd;
    private AdManagerAdView         bannerAdView;

    // ── UI ─────────────────────────────────────────────────────────
    private ProgressBar progressBar;
    private TextView    progressText;
    private TextView    finishedLabel;
    private Button      continueButton;

    // ── Progress ───────────────────────────────────────────────────
    private int     progressCount  = 0;
    /**
     * Constructed with the activity on the main thread, so runnables posted to it may update
     * views.
     */
    private Handler uiHandler      = new Handler();

    // ── Navigation after ad ────────────────────────────────────────
    private boolean launchNextOnClose;
    private Intent  nextIntent;


    /**
     * Because dismissal and show failure clear interstitialAd, each return to this screen after an
     * ad requests a new one.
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
     * The banner load is chained behind this request: success and failure both call loadBannerAd.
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
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override public void onAdShowedFullScreenContent() {}
                                    @Override public void onAdDismissedFullScreenContent() {
                                        // Cleared before moving on, so a repeat finish() call
                                        // falls through to super.finish().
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
     * The banner view becomes visible only when a banner loads; load failures are ignored.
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
        // Failures, such as having no app to open the URL, are swallowed, and every item returns
        // true.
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
        setContentView(R.layout.dezaaieo41fu);

        // Banner
        bannerAdView = findViewById(R.id.bannerAdView);

        // Image
        ImageView itemImage = findViewById(R.id.y7xidf6e);
        // A missing extra leaves this null, and string concatenation then writes null into the
        // path below.
        imageName = getIntent().getStringExtra("pnacfugfb0xucnckw");
        itemImage.setAdjustViewBounds(true);
        itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With imageName 3, the path ends in 13.jpg after the fixed prefix; if the asset cannot be
        // read, the image is set to null.
        itemImage.setImageBitmap(
                loadAssetBitmap(this, "Ulpldyku6h/ufllzf9oc6sv7cz" + imageGroup + imageName + ".jpg"));

        // UI bindings
        progressBar   = findViewById(R.id.Bioi6bvav4rm0dqlb);
        progressText   = findViewById(R.id.bow6xsjetjziudwcs);
        finishedLabel  = findViewById(R.id.xloyhr2dgs);
        continueButton = findViewById(R.id.vw7wtl8aopa0);
        continueButton.setVisibility(View.INVISIBLE);

        // Progress runnable
        Runnable progressRunnable = new Runnable() {
            // Runs off the main thread: about 1 s of idle wait, then 100 steps. Each step sleeps 8
            // to 332 ms because nextInt(325) returns 0 to 324, roughly 17 s in all.
            @Override public void run() {
                // idle delay
                SystemClock.sleep(971);
                // count up to 100
                while (progressCount < 100) {
                    Random r = new Random();
                    progressCount++;
                    SystemClock.sleep(8 + r.nextInt(325));
                    // The count is read when this runs on the main thread, so the text shows the
                    // latest value followed by the suffix string, e.g. 57 and the suffix.
                    uiHandler.post(new Runnable() {
                        @Override public void run() {
                            progressBar.setProgress(progressCount);
                            progressText.setText(progressCount + getString(R.string.kkrdx7txs3));
                        }
                    });
                }
                // show label & continue
                uiHandler.post(new Runnable() {
                    @Override public void run() {
                        finishedLabel.setVisibility(View.VISIBLE);
                        continueButton.setVisibility(View.VISIBLE);
                        // Resets the shared count on the main thread once the run has ended.
                        progressCount = 0;
                        progressText.setText(getString(R.string.xpmigxfnitdlvla));
                    }
                });
            }
        };

        // Start progress right away
        progressBar.setVisibility(View.VISIBLE);
        // Starts at once in onCreate, so each creation of this activity starts a new progress
        // thread.
        new Thread(progressRunnable).start();

        // Button listener
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Nothing here finishes this activity after MainActivity is started.
                nextIntent = new Intent(SplashActivity.this, MainActivity.class);
                launchNextOnClose = true;
                // Hides the banner and shows the loaded interstitial; MainActivity starts after
                // the ad closes or fails, or at once if none has loaded.
                showInterstitialAd();
            }
        });
    }

    /**
     * Decodes an asset file into a bitmap; an IOException is printed and yields null, as does data
     * BitmapFactory cannot decode.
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
     * With no ad ready, proceedAfterAd runs straight away.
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
     * launchNextOnClose is true only after Continue; otherwise this follows an ad shown by
     * finish() and closes the screen.
     */
    private void proceedAfterAd() {
        if (launchNextOnClose) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }

    /**
     * A first call with a loaded ad shows it instead of closing. The ad's dismiss callback clears
     * the field and calls proceedAfterAd, which calls finish() again and this time reaches
     * super.finish().
     */
    @Override public void finish() {
        bannerAdView.setVisibility(View.GONE);
        // Set false so the post-ad step closes the screen rather than opening MainActivity.
        launchNextOnClose = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    /**
     * Opens the consent privacy options form; its error result is discarded.
     */
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                (FormError formError) -> {}
        );
    }
}
