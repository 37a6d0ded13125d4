/*
 * Shows a picture and a simulated loading bar, then opens MainActivity behind an interstitial ad.
 * The personalization flag saved by ConsentGateActivity is read in onCreate and decides whether
 * each ad request carries the npa extra. onResume loads an interstitial, and once that request
 * succeeds or fails a banner is loaded too. A background thread fills the bar to 100 and then
 * reveals the start button, whose click shows the interstitial; the ad's dismissal calls proceed,
 * which either starts MainActivity or finishes depending on openNextOnClose. The options menu
 * reopens the consent form and opens two links from resources.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

public class SplashAdActivity extends AppCompatActivity {

    private static final String PERSONALIZED_KEY = "Hmrq6tsaoad";
    public static final String PREFS_NAME = "Uhhnvsawizowdbt";


       /**
        * Created while the activity is constructed on the main thread, so runnables posted from
        * the progress thread run on the UI thread.
        */
       private Handler uiHandler = new Handler();
    private ProgressBar progressBar;
    /**
     * Written by the progress thread and read by the runnables it posts to the UI thread, so a
     * posted update may show a later value than the one it was posted for.
     */
    private int progress = 0;             
    String imageName;
    String imageSeries = "1";
    private AdView bannerAdView;
      private TextView percentText;
    private TextView statusText;
    private ConsentForm consentForm;
    private Button startButton;
    private Intent nextIntent;
/**
 * When true, proceed starts nextIntent; when false, proceed finishes. The start button sets it and
 * finish clears it.
 */
private boolean openNextOnClose;
    private boolean personalizedAds;
   private InterstitialAd    interstitialAd;
       /**
        * Any resume without a held interstitial starts a new load, including the first one after
        * onCreate and the return from a shown ad, whose reference was cleared when it appeared.
        */
       @Override
public void onResume(){
        super.onResume();
        if (interstitialAd == null)
            loadInterstitial();
    }

   /**
    * Both branches load the same ad unit and set identical callbacks; they differ only in the npa
    * extra. The banner is loaded from the load callbacks, so it waits for the interstitial request
    * to finish either way.
    */
   private void loadInterstitial(){ final AdRequest.Builder requestBuilder = new AdRequest.Builder();

              // With non-personalized consent the request carries npa set to 1 through the AdMob
              // adapter's extras bundle.
              if (!personalizedAds){ final Bundle extrasBundle = new Bundle(); extrasBundle.putString("npa", "1"); final AdRequest request = requestBuilder .addNetworkExtrasBundle(AdMobAdapter.class, extrasBundle) .build(); InterstitialAd.load(this, getString(R.string.hpjnic8zttc1hv), request, new InterstitialAdLoadCallback() {
                 @Override
                 public void onAdFailedToLoad(LoadAdError loadAdError) {
                   interstitialAd = null;
                  loadBannerAd(); }

                 @Override
                 public void  onAdLoaded(InterstitialAd ad){
                     interstitialAd = ad;
                     interstitialAd.setFullScreenContentCallback( new FullScreenContentCallback() { @Override
                       public void  onAdDismissedFullScreenContent(){
                          proceed(); }

                 // Dropping the reference once the ad appears keeps it from being shown twice and
                 // lets the next onResume load a fresh one.
                 @Override
                 public void  onAdShowedFullScreenContent(){ interstitialAd = null;
                  } @Override
                 public void  onAdFailedToShowFullScreenContent(AdError adError){ interstitialAd = null; proceed(); } }); loadBannerAd(); } }); }
         else {

             final AdRequest request = requestBuilder .build(); InterstitialAd.load(this, getString(R.string.hpjnic8zttc1hv), request, new InterstitialAdLoadCallback() {
                 @Override
                 public void onAdFailedToLoad(LoadAdError loadAdError) {
                   interstitialAd = null;
                  loadBannerAd(); }

                 @Override
                 public void  onAdLoaded(InterstitialAd ad){
                     interstitialAd = ad;
                     interstitialAd.setFullScreenContentCallback( new FullScreenContentCallback() { @Override
                       public void  onAdDismissedFullScreenContent(){
                          proceed(); }

                 @Override
                 public void  onAdShowedFullScreenContent(){ interstitialAd = null;
                  } @Override
                 public void  onAdFailedToShowFullScreenContent(AdError adError){ interstitialAd = null; proceed(); } }); loadBannerAd(); } }); } }

/**
 * The listener keeps the banner hidden when no ad fills and shows it when one loads.
 */
private void loadBannerAd()
 {
 AdRequest.Builder adReqBuilder = new AdRequest.Builder();
  if( !personalizedAds ){ final Bundle bannerExtras = new Bundle();
  bannerExtras.putString( "npa", "1" );  AdRequest bannerRequest = adReqBuilder
 .addNetworkExtrasBundle(AdMobAdapter.class, bannerExtras)
  .build();
    bannerAdView.loadAd(bannerRequest);

      } 
      else { final AdRequest bannerRequest = adReqBuilder.build();

 bannerAdView.loadAd(bannerRequest);
}
 bannerAdView.setAdListener(new AdListener() { @Override
  public void onAdFailedToLoad(LoadAdError error) {
                    bannerAdView.setVisibility(View.GONE); }

 @Override
 public void  onAdLoaded(){
                    bannerAdView.setVisibility(View.VISIBLE); } });
    } 


   
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
 {
        getMenuInflater().inflate(R.menu.nuqphu9gik, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
 { 
        // Exceptions from any case, such as no app to handle a VIEW intent, are swallowed, and
        // true is returned for every item.
        int itemId = item.getItemId();

        try {
            switch (itemId) {
                case R.id.dlokxyfvw2jyxbq2f: {
                    showConsentForm();
                    break;
                }

                case R.id.Zztsy38ndiz: {
                    Uri uri = Uri.parse(getString(R.string.Pml4lgpbmohxw));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                    break;
                }

                case R.id.lb4t3xvvdw5lpug0: {
                    Uri uri = Uri.parse(getString(R.string.Xqvedqgyoesk));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                    break;
                }

            }
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Hides the banner before the full-screen ad; without a loaded interstitial the flow moves on
     * at once through proceed.
     */
    private void showInterstitialAd() {
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            proceed();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
 { super.onCreate(savedInstanceState); setContentView(R.layout.ttpiaaqc);
        bannerAdView = findViewById(R.id.bannerAdView);
              SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to true when ConsentGateActivity has not yet saved a choice.
        personalizedAds = preferences.getBoolean(PERSONALIZED_KEY, true);

        ImageView imagemView = findViewById(R.id.nkneim8vg);

 imageName = getIntent().getStringExtra("ogouzyy");
        imagemView.setAdjustViewBounds(true);
        imagemView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The asset path joins a fixed prefix, imageSeries, the intent extra and .jpg; with
        // imageSeries 1 and an extra of 3 the name ends in 13.jpg. A missing extra becomes the
        // text null, and a missing asset gives a null bitmap, so no image is shown.
        imagemView.setImageBitmap(loadAssetBitmap(this, "zwt1f9qtb6r/fetv8mdkga6eubwax"+imageSeries+imageName+".jpg"));

		progressBar = findViewById(R.id.wzeym4msxsbldmzn);
        percentText = findViewById(R.id.tyjhuq4alkceu);
        statusText = findViewById(R.id.zythcyujdjw2);
        startButton = findViewById(R.id.axprsxwes);
        startButton.setVisibility(View.INVISIBLE);
        Runnable progressRunnable = new Runnable() { 
		public void run(){
// After a first pause of 971 ms the bar rises by one per step, each step sleeping 8 to 332 ms
// since nextInt(325) gives 0 to 324; 100 steps average about 17 seconds.
SystemClock.sleep(971);

		while (progress < 100){
            Random rnd = new Random();
            progress +=1;
                SystemClock.sleep(rnd.nextInt(325) + 8);

                uiHandler.post(new Runnable(){
                        @Override
 public  void run() {
                            progressBar.setProgress(progress);
                            percentText.setText(String.valueOf(progress)+getString(R.string.iormq8wmn95ax23v));
                        }
                    });         }
                // Posted once the loop reaches 100; resetting progress to 0 happens on the UI
                // thread after the worker has left the loop, so the loop does not run again.
                uiHandler.post(new Runnable(){
                        @Override
 public  void run() {
                            statusText.setVisibility(View.VISIBLE);
progress = 0;
								startButton.setVisibility(View.VISIBLE);
                            percentText.setText(  getString(R.string.izfaoqwo2okhwoa));
					
                        }
                    });
            }
		
		};
		progressBar.setVisibility(View.VISIBLE);
		new Thread(progressRunnable).start();
        // The click marks that MainActivity should open after the ad and then shows the
        // interstitial, or proceeds directly if none is loaded.
        startButton.setOnClickListener(new View.OnClickListener(){
 @Override
 public void onClick(View v){ nextIntent = new Intent(SplashAdActivity.this, MainActivity.class); openNextOnClose = true; showInterstitialAd();
            }
        });    }
    /**
     * Returns null when the asset can't be opened or decoded; the stream is closed in finally
     * whether or not decoding succeeded.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetName) { AssetManager assetManager = context.getResources().getAssets();
        
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = assetManager.open(assetName);
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Starting MainActivity does not finish this activity, so it stays below it in the back stack.
     */
    private void proceed() {
    if(openNextOnClose) {
     	startActivity( nextIntent );
    }
     else {
     finish();
    }
     } @Override
 public void  finish(){
        bannerAdView.setVisibility(View.GONE);
        openNextOnClose=false;

        if (interstitialAd != null) { interstitialAd.show(this);
        } else { super.finish();
        } }

     private void showConsentForm() {
     URL privacyUrl = null;
     try {
     privacyUrl = new URL(getString(R.string.Pml4lgpbmohxw));
     } catch (MalformedURLException e) {
     // Ignora URL inválida
     }

     consentForm = new ConsentForm.Builder(this, privacyUrl)
     .withPersonalizedAdsOption()
     .withListener(new ConsentFormListener() {
    @Override
    public void onConsentFormLoaded() {
    		consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                       

                    }

                    // Form errors are ignored here, leaving the stored choice as it was.
                    @Override
                    public void onConsentFormError(String error) {
                           
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                        // The choice is only stored; personalizedAds in this instance is
                        // unchanged, so requests made here keep the old setting until onCreate
                        // reads the preference again.
                        if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
                            SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                            preferences.edit().putBoolean(PERSONALIZED_KEY, false).commit();
                          
                            
                        }
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                            preferences.edit().putBoolean(PERSONALIZED_KEY, true).commit();
                            
                        }

                    }
                })
                .withNonPersonalizedAdsOption()
                .build();

        consentForm.load();
    }
}
