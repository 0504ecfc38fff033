package ad.demo.com.status;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher: its one button opens the language picker. Also holds the banner and interstitial
 * that the other screens share, and their connectivity check.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so every screen reads and writes the same instance.
     */
    public static AdView mAdView;
    public static LinearLayout linearLayout;
    public static InterstitialAd mInterstitialAd;
    public static String banner_id1 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String fullscreen_id1 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.activity_main_btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's Back starts this screen anew, so this one finishes.
                startActivity(new Intent(MainActivity.this, SecondActivity.class));
                finish();
            }
        });
    }

    /**
     * False when no network is active, which gives null info, or when it is not yet connected. The
     * tests go offline by making the active network null.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
