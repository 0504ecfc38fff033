/*
 * Offers three language buttons that open AllStatusActivity with a "gu", "hi" or "en" language
 * extra, after a connection check through MainActivity. Before navigating, each button consults
 * MainActivity's shared interstitial, which initAds replaces with one bound to this screen while
 * adding the banner. If that ad is loaded, the tap only shows it. Because this screen's onAdClosed
 * merely reloads the ad, the user stays here, and a later tap navigates once no loaded ad is
 * waiting. The back key always returns to MainActivity.
 */
package ad.demo.com.status;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SecondActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnGujrati,btnHindi,btnEnglish;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        initComponent();
    }

    /**
     * Looks up the buttons before initAds and the listeners; setContentView in onCreate must run
     * first or the lookups find nothing.
     */
    private void initComponent() {

        btnGujrati=(Button)findViewById(R.id.activity_second_btnGujrati);
        btnHindi=(Button)findViewById(R.id.activity_second_btnHindi);
        btnEnglish=(Button)findViewById(R.id.activity_second_btnEnglish);
        initAds();
        btnGujrati.setOnClickListener(this);
        btnHindi.setOnClickListener(this);
        btnEnglish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Without a connection, every button only shows the alert and the interstitial is not
        // shown.
        if(MainActivity.isInternetAvailable(getApplicationContext())){
            if(btnGujrati==view){
                // A loaded ad takes the tap: the list is not opened and this activity is not
                // finished.
                if (MainActivity.mInterstitialAd.isLoaded()) {
                    MainActivity.mInterstitialAd.show();
                } else {
                    // finish removes this screen, which is why AllStatusActivity's back handling
                    // starts it again instead of returning to it.
                    Intent intent = new Intent(this,AllStatusActivity.class);
                    intent.putExtra("language", "gu");
                    startActivity(intent);
                    finish();
                }
            }else if(btnHindi==view){
                if (MainActivity.mInterstitialAd.isLoaded()) {
                    MainActivity.mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(this,AllStatusActivity.class);
                    intent.putExtra("language", "hi");
                    startActivity(intent);
                    finish();
                }
            }else if(btnEnglish==view){
                if (MainActivity.mInterstitialAd.isLoaded()) {
                    MainActivity.mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(this,AllStatusActivity.class);
                    intent.putExtra("language", "en");
                    startActivity(intent);
                    finish();
                }
            }

        }else{
            android.support.v7.app.AlertDialog.Builder alertbox = new android.support.v7.app.AlertDialog.Builder(this);
            String msg="Check your Internet Connectivity";
            alertbox.setMessage(msg);
            alertbox.show();
        }

    }

    /**
     * Replaces MainActivity's shared banner and interstitial with ones bound to this activity; it
     * runs once, from initComponent.
     */
    public void initAds() {
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        MainActivity.mAdView = new AdView(this);
        MainActivity.mAdView.setAdSize(AdSize.BANNER);
        MainActivity.mAdView.setAdUnitId(MainActivity.banner_id1);
        Log.e("Ad",MainActivity.banner_id1);
        MainActivity.linearLayout = (LinearLayout) this.findViewById(R.id.adView);
        // The container is not cleared first; with one call per instance it holds a single banner.
        MainActivity.linearLayout.addView(MainActivity.mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        MainActivity.mAdView.loadAd(adRequest);

        MainActivity.mInterstitialAd = new InterstitialAd(this);
        MainActivity.mInterstitialAd.setAdUnitId(MainActivity.fullscreen_id1);
        MainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        MainActivity.mInterstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {
                        // Only reloads; no navigation follows the ad here, so the tap that showed
                        // it has no further effect.
                        MainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }


                });
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity and finishes, instead of just going back, so this screen does not
        // stay beneath it.
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }
}
