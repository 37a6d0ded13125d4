/*
 * Main screen listing six numbered entries, each opening LoadingActivity behind an optional
 * full-screen ad, with a banner ad and an options menu. In onResume, when no interstitial is held,
 * a new one is requested and a loading view replaces the content until the request succeeds or
 * fails; either outcome then requests the banner. Every entry's image button and text button store
 * a pending Intent carrying the entry number as a string extra, then call showInterstitialAd,
 * which shows the held ad or, if there is none, starts the Intent at once. Closing the ad or
 * failing to show it clears interstitialAd and starts the pending Intent, so the next onResume
 * loads a fresh ad. The menu opens the website or support URL or the privacy options form, and
 * hides the privacy item when a stored flag is true.
 */
package com.evvito.create_mod_pe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class MainActivity extends AppCompatActivity {

    /**
     * Key of a boolean in the PREFS_NAME preferences; when it is true, onPrepareOptionsMenu hides
     * the privacy item, and a missing value reads as false.
     */
    private static final String PREFS_KEY_MENU_HIDDEN = "uq0zr389h";
    /**
     * Public, so code outside this class can open the same preferences file by this name.
     */
    public static final String PREFS_NAME = "Inazk0ayrhja";
    private LinearLayout contentLayout;
    private LinearLayout loadingLayout;
    /**
     * Null means no ad is ready: onResume then requests one, and showInterstitialAd skips straight
     * to startLaunchIntent.
     */
    private AdManagerInterstitialAd interstitialAd;
    private AdManagerAdView bannerAd;
    /**
     * Set by a tap handler just before showInterstitialAd, and read by startLaunchIntent once the
     * ad closes or fails to show, so it must be assigned before any of those paths run.
     */
    private Intent launchIntent;

    @Override
    public void onResume() {
        super.onResume();

        // Also true on the first resume after onCreate, because the field starts null; while an
        // unused ad is still held, returning to the screen requests no new one.
        if (interstitialAd == null) {
            // The loading view stays in place of the content until onAdLoaded or onAdFailedToLoad
            // swaps them back.
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }

    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        // The ad unit id comes from string resources, and the callback below runs later, after the
        // request completes.
        AdManagerInterstitialAd.load(this, getString(R.string.interstitialAdUnitId), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        // Stored before the content is revealed, so a tap after this point shows
                        // this ad.
                        interstitialAd = ad;
                        loadingLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);

                        // Both dismissal and failure to show clear the field and go on to the
                        // pending Intent, so the user reaches LoadingActivity whether or not the
                        // ad ran, and the cleared field makes the next onResume request a new ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                startLaunchIntent();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                startLaunchIntent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Ad showed
                            }
                        });

                        // The banner is requested only after the interstitial request finishes;
                        // this happens on success and on failure alike, and again after each later
                        // reload.
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // With the field left null, taps launch LoadingActivity directly, and the
                        // next onResume tries the interstitial again.
                        interstitialAd = null;
                        loadingLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        loadBannerAd();
                    }
                });
    }

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The banner stays in its default visibility until the listener's onAdLoaded makes it
        // visible; each call replaces the earlier listener.
        bannerAd.loadAd(adRequest);

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Banner failed to load
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relies on main_menu, inflated in onCreateOptionsMenu, containing privacyMenuItem.
        MenuItem privacyMenuItem = menu.findItem(R.id.privacyMenuItem);
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean menuHidden = prefs.getBoolean(PREFS_KEY_MENU_HIDDEN, false);

        // The item is only ever hidden here, never made visible, so without the flag it keeps the
        // visibility the inflated menu gave it.
        if (menuHidden) {
            privacyMenuItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Exceptions from startActivity, such as ActivityNotFoundException when no installed app
        // handles the URL, are swallowed, and the tap then does nothing.
        try {
            if (id == R.id.websiteMenuItem) {
                Uri uri = Uri.parse(getString(R.string.websiteUrl));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (id == R.id.supportMenuItem) {
                Uri uri = Uri.parse(getString(R.string.supportUrl));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (id == R.id.privacyMenuItem) {
                showPrivacyOptions();
            }
        } catch (Exception e) {
            // Ignored
        }
        // Returns true for every item, including ids not matched above, so the selection counts as
        // handled.
        return true;
    }

    private void showInterstitialAd() {
        // The banner is hidden before leaving the screen; it reappears only when a later banner
        // load succeeds.
        bannerAd.setVisibility(View.GONE);

        // When no ad is held, whether because the load failed or it is still in progress, the user
        // goes straight to LoadingActivity.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            startLaunchIntent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so that the layout is inflated with AppTheme.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);

        bannerAd = findViewById(R.id.bannerAdView);

        contentLayout = findViewById(R.id.contentLayoutView);
        loadingLayout = findViewById(R.id.loadingLayoutView);

        ImageButton btn1 = findViewById(R.id.modImageButton1);
        TextView title1 = findViewById(R.id.modTitle1);
        // Produces titles such as the prefix followed by " # 1"; entries 2 to 6 follow the same
        // pattern.
        title1.setText(getString(R.string.modTitlePrefix) + " # 1");
        
        // Both buttons of an entry build the same Intent, whose extra holds the entry number as a
        // string ("1" here, up to "6" for the last entry) under a key shared by all twelve
        // handlers.
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A new Intent is built on each tap and replaces the previous one, so if several
                // taps happen before the ad closes, the last tap decides which entry opens.
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "1");
                showInterstitialAd();
            }
        });
        Button downloadBtn1 = findViewById(R.id.modButton1);
        downloadBtn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "1");
                showInterstitialAd();
            }
        });

        ImageButton btn2 = findViewById(R.id.modImageButton2);

        TextView title2 = findViewById(R.id.modTitle2);
        title2.setText(getString(R.string.modTitlePrefix) + " # 2");
        
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "2");
                showInterstitialAd();
            }
        });
        Button downloadBtn2 = findViewById(R.id.modButton2);
        downloadBtn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "2");
                showInterstitialAd();
            }
        });

        ImageButton btn3 = findViewById(R.id.modImageButton3);

        TextView title3 = findViewById(R.id.modTitle3);
        title3.setText(getString(R.string.modTitlePrefix) + " # 3");

        
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "3");
                showInterstitialAd();
            }
        });
        Button downloadBtn3 = findViewById(R.id.modButton3);
        downloadBtn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "3");
                showInterstitialAd();
            }
        });

        ImageButton btn4 = findViewById(R.id.modImageButton4);

        TextView title4 = findViewById(R.id.modTitle4);
        title4.setText(getString(R.string.modTitlePrefix) + " # 4");

        
        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "4");
                showInterstitialAd();
            }
        });
        Button downloadBtn4 = findViewById(R.id.modButton4);
        downloadBtn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "4");
                showInterstitialAd();
            }
        });

        ImageButton btn5 = findViewById(R.id.modImageButton5);

        TextView title5 = findViewById(R.id.modTitle5);
        title5.setText(getString(R.string.modTitlePrefix) + " # 5");

        
        btn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "5");
                showInterstitialAd();
            }
        });
        Button downloadBtn5 = findViewById(R.id.modButton5);
        downloadBtn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "5");
                showInterstitialAd();
            }
        });

        ImageButton btn6 = findViewById(R.id.modImageButton6);

        TextView title6 = findViewById(R.id.modTitle6);
        title6.setText(getString(R.string.modTitlePrefix) + " # 6");

        
        btn6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "6");
                showInterstitialAd();
            }
        });
        Button downloadBtn6 = findViewById(R.id.modButton6);
        downloadBtn6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchIntent = new Intent(MainActivity.this, LoadingActivity.class);
                launchIntent.putExtra("pnacfugfb0xucnckw", "6");
                showInterstitialAd();
            }
        });
    }

    /**
     * Reached only after a tap has set launchIntent, either directly from showInterstitialAd or
     * from the callbacks of an ad that showInterstitialAd displayed.
     */
    private void startLaunchIntent() {
        startActivity(launchIntent);
    }

    private void showPrivacyOptions() {
        // The error callback ignores formError, so a failure to show the form leaves the screen
        // unchanged without any message.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }}
