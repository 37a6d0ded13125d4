/*
 * Shows an image preview from the app's assets, then runs a two-stage simulated progress bar on a
 * background thread before opening ImageLoadingActivity with the same image extra. onCreate reads
 * the image name from the launching intent, builds the asset path and wires the two buttons. The
 * start button launches the worker; the worker posts UI updates through uiHandler and finally
 * reveals the continue button, which resets the screen and starts the next activity. A banner ad
 * is reloaded on every resume and hidden before leaving. A rating dialog is shown at most once,
 * after a configured time.
 */
package com.evvito.create_mod_pe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "Inazk0ayrhja";
    private static final String PREFS_KEY_MENU_HIDDEN = "uq0zr389h";
    public static final String RATE_PREFS_NAME = "l2qmdmjz3zsgj";
    private static final String RATED_KEY = "cl72pbsgj4u";

    private Button continueButton;
    /**
     * Created while the activity is constructed on the main thread, so posts run there and may
     * touch views.
     */
    private Handler uiHandler = new Handler();
    private TextView percentText;
    private Intent nextIntent;
    private ProgressBar progressBar;
    private Button startButton;
    String imageName;
    /**
     * Fixed at "1" and inserted between the asset prefix and the image name.
     */
    String imageSet="1";

    long currentTimeSeconds;
    private AdManagerAdView adView;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen requests a new banner.
        loadBannerAd();
    }

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is attached after loadAd, and a failed load leaves the view's visibility
        // unchanged.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyMenuItem = menu.findItem(R.id.privacyMenuItem);
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Missing preference defaults to false, so the privacy item stays visible until the
        // hide flag is stored.
        boolean menuHidden = prefs.getBoolean(PREFS_KEY_MENU_HIDDEN, false);
        if (menuHidden) {
            privacyMenuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.websiteMenuItem) {
            Uri uri = Uri.parse(getString(R.string.websiteUrl));
            // Any exception, such as no app handling the URL, is swallowed, so the tap does
            // nothing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception ignored) {
            }
        } else if (id == R.id.supportMenuItem) {
            Uri uri = Uri.parse(getString(R.string.supportUrl));
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception ignored) {
            }
        } else if (id == R.id.privacyMenuItem) {
            try {
                showPrivacyOptions();
            } catch (Exception ignored) {
            }
        }
        // Returns true for every item, including unmatched ids, so nothing is passed on to the
        // superclass.
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading);

        adView = findViewById(R.id.bannerAdView);


        final ImageView previewImage = findViewById(R.id.previewImage);

        Intent intent = getIntent();
        // If the extra is missing, string concatenation adds the text "null" to the asset path,
        // the asset fails to open and the preview is left without a bitmap.
        imageName = intent.getStringExtra("pnacfugfb0xucnckw");

        previewImage.setAdjustViewBounds(true);
        previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        previewImage.setImageBitmap(loadAssetBitmap(this, "Ulpldyku6h/ufllzf9oc6sv7cz"+imageSet+imageName+".jpg"));

        this.currentTimeSeconds = System.currentTimeMillis() / 1000L;
        this.progressBar = findViewById(R.id.progressBar);
        this.percentText = findViewById(R.id.percentText);
        this.startButton = findViewById(R.id.startButton);
        this.continueButton = findViewById(R.id.continueButton);
        this.continueButton.setVisibility(View.INVISIBLE);
        // The rating dialog is only offered after the time (in seconds) stored in this resource
        if (currentTimeSeconds > Long.parseLong(getString(R.string.ratingDialogStartTime))) {
            showRatingDialog();
        }
        final Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread, so these sleeps never block the UI.
                SystemClock.sleep(971L);
                while (progress < 100) {
                    final Random random = new Random();
                    progress++;
                    // nextInt(345) gives 0 to 344, so each step waits 8 to 352 ms and the 100
                    // steps take about 0.8 to 35 seconds.
                    SystemClock.sleep(random.nextInt(345) + 8);
                    // The posted runnable reads the shared progress field when it runs, so the
                    // shown value can be ahead of the step that posted it.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            percentText.setText(String.valueOf(progress) + getString(R.string.firstStageSuffix));
                        }
                    });
                }
                // Resetting here lets the second loop count up from zero again.
                progress = 0;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        percentText.setText(getString(R.string.firstStageDone));
                    }
                });
                SystemClock.sleep(1233L);
                while (progress < 100) {
                    final Random random = new Random();
                    progress++;
                    // Second stage is faster: 5 to 202 ms per step, about 0.5 to 20 seconds in
                    // total.
                    SystemClock.sleep(random.nextInt(198) + 5);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            percentText.setText(String.valueOf(progress) + getString(R.string.secondStageSuffix));
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        continueButton.setVisibility(View.VISIBLE);
                        // The counter is reset on the UI thread once the worker has posted its
                        // last update.
                        progress = 0;
                        percentText.setText(getString(R.string.secondStageDone));
                    }
                });
            }
        };
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // Disabled until continue is pressed, which keeps a second worker thread from
                // sharing the progress counter.
                startButton.setEnabled(false);
                new Thread(progressRunnable).start();
            }
        });
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                startButton.setEnabled(true);
                progress = 0;
                progressBar.setVisibility(View.INVISIBLE);
                continueButton.setVisibility(View.INVISIBLE);
                percentText.setText("");
                nextIntent = new Intent(LoadingActivity.this, ImageLoadingActivity.class);
                // Passes the same image extra on, so the next screen gets the name this one
                // received.
                nextIntent.putExtra("pnacfugfb0xucnckw", imageName);
                openNextScreen();
            }
        });
    }

    /**
     * Shows the dialog only while the stored flag is false. The flag is written after the dialog
     * is shown, or after it fails to build, whether or not the user taps rate, so the dialog
     * appears once per install data.
     */
    private void showRatingDialog() {
        final SharedPreferences ratePrefs = getSharedPreferences(RATE_PREFS_NAME, Context.MODE_PRIVATE);
        boolean isRated = ratePrefs.getBoolean(RATED_KEY, false);
        if (!isRated) {
            try {
                LayoutInflater inflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = inflater.inflate(R.layout.dialog_rating, null);
                final RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);

                // Not cancelable and with only a positive button, so it can only be closed by
                // tapping rate.
                builder.setCancelable(false);

                builder.setPositiveButton(getString(R.string.rateButton),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Example: 3.0 stars shows the toast, while 3.5 stars opens the
                                // store page for this package.
                                if (ratingBar.getRating() <= 3F) {
                                    Toast.makeText(LoadingActivity.this, getString(R.string.lowRatingMessage), Toast.LENGTH_LONG).show();
                                } else {
                                    try {
                                        LoadingActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                                    } catch (ActivityNotFoundException exception) {
                                        // Falls back to the web store URL when no app handles the
                                        // market scheme.
                                        LoadingActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                                    }
                                }
                            }
                        });

                builder.setView(dialogView);
                builder.setTitle(getString(R.string.rateDialogTitle));
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // commit writes the flag synchronously before the method returns.
            ratePrefs.edit().putBoolean(RATED_KEY, true).commit();
        }
    }


    /**
     * Shared, without synchronization, by the worker thread (which increments it) and the
     * UI-thread runnables and click handlers (which read or reset it).
     */
    int progress = 0;


    /**
     * Returns null if the asset cannot be opened or its bytes cannot be decoded as a bitmap; the
     * error is only printed.
     */
    public static Bitmap loadAssetBitmap(Context context, String name) {
        AssetManager assetManager = context.getResources().getAssets();
        Bitmap bitmap = null;
        InputStream inputStream;
        try {
            inputStream = assetManager.open(name);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Hides the banner before starting the next screen. This activity is not finished, so back
     * returns here with the progress UI reset.
     */
    private void openNextScreen() {
        adView.setVisibility(View.GONE);
        startActivity(nextIntent);
    }

    @Override
    public void finish() {
        // Hides the banner before the activity closes.
        adView.setVisibility(View.GONE);
        super.finish();
    }

    /**
     * Any error reported to the callback is ignored, and exceptions thrown here are swallowed by
     * the menu handler.
     */
    private void showPrivacyOptions() {
        // Show the consent privacy options form
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                requestConsentError -> {
                });
    }

}
