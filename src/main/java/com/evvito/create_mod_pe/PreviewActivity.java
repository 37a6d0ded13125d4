/*
 * Shows a bundled image chosen by an intent extra and runs a simulated two-phase progress display
 * on a background thread. It then shows an interstitial ad before opening SplashActivity with the
 * same extra. onResume loads an interstitial when none is held, and the load callback, on success
 * or failure, then loads the banner. showInterstitial and the overridden finish both show a held
 * interstitial first. Its dismiss or show-failure callback clears it and calls proceedAfterAd,
 * which starts nextIntent when openNextOnClose is set and otherwise calls finish again. That
 * second finish reaches super.finish because the ad reference is now null. The privacy menu item
 * is hidden according to the flag ConsentActivity saved.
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
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class PreviewActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "Inazk0ayrhja";
    private static final String PREFS_KEY_MENU_HIDDEN = "uq0zr389h";
    /**
     * Inserted between the asset path prefix and imageName when the image file name is built.
     */
    String imageVariant = "3";
    String imageName;
    private ProgressBar progressBar;
    private TextView progressText;
    private Button startButton;
    private Button nextButton;
    private Intent nextIntent;
    /**
     * Chooses between two outcomes in proceedAfterAd. It is set only by the next button, and
     * finish() clears it, so leaving the screen any other way just ends it.
     */
    private boolean openNextOnClose;
    /**
     * Constructed on the main thread with that thread's looper, so runnables posted from the
     * loading thread run on the UI thread.
     */
    private Handler uiHandler = new Handler();

    private AdManagerInterstitialAd interstitialAd;
    private AdManagerAdView bannerAd;
    /**
     * Read by the posted UI runnables when they execute, not when they are posted, so a displayed
     * value can be ahead of the step that queued it.
     */
    private int progressCounter = 0;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.privacyMenuItem);
        SharedPreferences settings =
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to false, so the privacy item stays visible when no flag has been saved.
        boolean hide = settings.getBoolean(PREFS_KEY_MENU_HIDDEN, false);
        if (hide) {
            menuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.websiteMenuItem) {
            Uri uri = Uri.parse(getString(R.string.websiteUrl));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
        } else if (itemId == R.id.supportMenuItem) {
            Uri uri = Uri.parse(getString(R.string.supportUrl));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
        } else if (itemId == R.id.privacyMenuItem) {
            try {
                showPrivacyOptions();
            } catch (Exception e) {
            }
        }
        // Returns true for every item, including unmatched ones, which marks the selection as
        // consumed.
        return true;
    }

    private void showPrivacyOptions() {
        // The form's error callback is empty, so a failure to show the form has no visible effect.
        UserMessagingPlatform.showPrivacyOptionsForm(
                this, formError -> {
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_panel3);

        bannerAd = findViewById(R.id.bannerAdView);
        ImageView itemImage = findViewById(R.id.itemView12);
        Intent intent = getIntent();
        // A missing extra leaves imageName null, and string concatenation then puts the text
        // "null" into the asset path.
        imageName = intent.getStringExtra("pnacfugfb0xucnckw");
        itemImage.setAdjustViewBounds(true);
        itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Example: with imageVariant "3" and imageName "7", the asset path is
        // "Ulpldyku6h/ufllzf9oc6sv7cz37.jpg".
        itemImage.setImageBitmap(loadAssetBitmap(this, "Ulpldyku6h/ufllzf9oc6sv7cz" + imageVariant + imageName + ".jpg"));

        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.itemView7);
        startButton = findViewById(R.id.itemView2);
        nextButton = findViewById(R.id.itemView3);
        nextButton.setVisibility(View.INVISIBLE);

        // Runs two simulated progress phases, then reveals the next button
        final Runnable loadTask = new Runnable() {
            public void run() {
                // First phase: a 971 ms pause, then 100 steps of 8 to 363 ms each, because
                // nextInt(356) yields 0 to 355. The steps alone take 0.8 to 36.3 s.
                SystemClock.sleep(971);
                while (progressCounter < 100) {
                    Random rand = new Random();
                    progressCounter++;
                    SystemClock.sleep(8 + rand.nextInt(356));
                    uiHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progressCounter);
                            progressText.setText(String.valueOf(progressCounter) + getString(R.string.textItem18));
                        }
                    });
                }
                // Resetting the counter lets the second loop run another full 100 steps.
                progressCounter = 0;
                uiHandler.post(new Runnable() {
                    public void run() {
                        progressText.setText(getString(R.string.textItem7));
                    }
                });

                SystemClock.sleep(1233);
                while (progressCounter < 100) {
                    Random rand = new Random();
                    progressCounter++;
                    // Second phase steps take 5 to 232 ms each, so the 100 steps take 0.5 to 23.2
                    // s after the 1233 ms pause.
                    SystemClock.sleep(5 + rand.nextInt(228));
                    uiHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progressCounter);
                            progressText.setText(String.valueOf(progressCounter) + getString(R.string.secondProgressSuffix));
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    public void run() {
                        nextButton.setVisibility(View.VISIBLE);
                        // The reset is posted behind the progress updates, so it runs after they
                        // have been displayed.
                        progressCounter = 0;
                        progressText.setText(getString(R.string.textItem42));
                    }
                });
            }

        };

        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nextButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // Disabling the button keeps a second loading thread from starting. Only the next
                // button re-enables it.
                startButton.setEnabled(false);
                new Thread(loadTask).start();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Restores the initial screen state, so the user can run the progress again after
                // returning from SplashActivity.
                startButton.setEnabled(true);
                progressCounter = 0;
                progressBar.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                progressText.setText("");
                nextIntent = new Intent(PreviewActivity.this, SplashActivity.class);
                openNextOnClose = true;
                // Reuses the same extra key, so the next screen receives the same image name.
                nextIntent.putExtra("pnacfugfb0xucnckw", imageName);
                showInterstitial();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // An interstitial that has been loaded but not shown is kept across resumes instead of
        // being reloaded.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.interstitialAdUnitId), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // Both callbacks clear the reference before proceeding, so a following
                        // finish() reaches super.finish instead of showing the same ad again.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        // The banner is requested only after the interstitial load settles,
                        // whether it succeeded or failed.
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner becomes visible only once it has loaded. showInterstitial and finish
                // hide it again.
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
    }

    /**
     * Returns null if the asset cannot be opened. decodeStream also returns null for data it
     * cannot decode.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetName) {
        AssetManager assetManager = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream inputStream = assetManager.open(assetName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void showInterstitial() {
        // With no interstitial held, the user goes straight on to proceedAfterAd without any ad.
        bannerAd.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            proceedAfterAd();
        }
    }

    private void proceedAfterAd() {
        if (openNextOnClose) {
            // This activity is not finished here, so it stays on the back stack beneath
            // SplashActivity.
            startActivity(nextIntent);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        bannerAd.setVisibility(View.GONE);
        // Clearing the flag means the ad's dismissal leads back to finish rather than opening
        // SplashActivity. Back therefore shows a held interstitial before the screen closes.
        openNextOnClose = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }
}
