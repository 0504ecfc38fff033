/*
 * Pages horizontally through a copy of AllStatusActivity's status list, opening at the "pos"
 * extra. The user can step to the previous or next page, copy the current text to the clipboard or
 * share it. onCreate reads the position and builds the ads before initComponent sets up the pager,
 * the adapter and four image buttons, all handled by one onClick. initAds swaps MainActivity's
 * shared interstitial for one whose closing finishes this screen. The back key therefore either
 * shows that ad and finishes when it closes, or finishes at once.
 */
package ad.demo.com.status;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;

public class ShowStatusActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerViewPager recyclerViewPager;
    RecyclerViewPagerAdapterStatus recyclerViewAdapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    private ImageView ivNext,ivCopy,ivShare,ivPrev;
    /**
     * Index into the reversed list AllStatusActivity showed; 0 when the extra is absent.
     */
    int pos;
    ArrayList<StatusModel> statusModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_status);
        pos=getIntent().getIntExtra("pos",0);
        initAds();
        initComponent();
    }

    private void initComponent() {

        recyclerViewPager = (RecyclerViewPager)findViewById(R.id.recycler_view_pager);
        // Horizontal and not reversed, so page n is list element n and getCurrentPosition can
        // index the copy directly.
        recyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL,false);
        recyclerViewPager.setLayoutManager(recyclerViewLayoutManager);
        // The adapter gets a copy of the shared static list, so a database change that refills
        // that list while this screen is open leaves the pages as they were.
        statusModelArrayList = new ArrayList<>(AllStatusActivity.statusModelArrayList);
        recyclerViewAdapter = new RecyclerViewPagerAdapterStatus(statusModelArrayList,ShowStatusActivity.this);
        recyclerViewPager.setAdapter(recyclerViewAdapter);
        // Opens on the tapped item; with pos 3 the fourth status of the list is shown first.
        recyclerViewPager.scrollToPosition(pos);
        ivPrev=(ImageView)findViewById(R.id.activity_showstatus_ivPrev);
        ivCopy=(ImageView)findViewById(R.id.activity_showstatus_ivCopy);
        ivShare=(ImageView)findViewById(R.id.activity_showstatus_ivShare);
        ivNext=(ImageView)findViewById(R.id.activity_showstatus_ivNext);

        ivPrev.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == ivPrev){
            // Moves one page from the pager's current position rather than from pos, so repeated
            // taps keep stepping; notifyDataSetChanged then rebinds the pages.
            recyclerViewPager.scrollToPosition(recyclerViewPager.getCurrentPosition()-1);
            recyclerViewAdapter.notifyDataSetChanged();
        }else if (view == ivCopy){
            // getCurrentPosition is used directly as the list index; copy and share both rely on
            // it being a valid index into the pages' list.
            StatusModel statusModel=statusModelArrayList.get(recyclerViewPager.getCurrentPosition());
            Toast.makeText(ShowStatusActivity.this, "Text Copy", Toast.LENGTH_SHORT).show();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The label is separate from the text; only the status string goes into the clip, as
            // plain text.
            ClipData clip = ClipData.newPlainText("Best Status 2018", statusModel.getStatus());
            clipboard.setPrimaryClip(clip);
        }else if (view == ivNext){
            recyclerViewPager.scrollToPosition(recyclerViewPager.getCurrentPosition()+1);
            recyclerViewAdapter.notifyDataSetChanged();
        }else if (view==ivShare){
            StatusModel statusModel = statusModelArrayList.get(recyclerViewPager.getCurrentPosition());
            // ACTION_SEND with text/plain lets any app that accepts shared text receive the
            // status, and the chooser asks which one each time.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, statusModel.getStatus());
            startActivity(Intent.createChooser(sharingIntent, "Share Text Using"));
        }
    }

    public void initAds() {
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // Replaces the banner and interstitial that AllStatusActivity stored in the same static
        // fields; the banner is added without clearing the container, as this runs once from
        // onCreate.
        MainActivity.mAdView = new AdView(this);
        MainActivity.mAdView.setAdSize(AdSize.BANNER);
        MainActivity.mAdView.setAdUnitId(MainActivity.banner_id1);
        Log.e("Ad",MainActivity.banner_id1);
        MainActivity.linearLayout = (LinearLayout) this.findViewById(R.id.adView);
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
                        // Reloads and finishes, so the ad shown on a back press returns to
                        // AllStatusActivity only after it is closed.
                        MainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        finish();
                    }


                });
    }

    @Override
    public void onBackPressed() {
        // AllStatusActivity's onResume rebuilds the shared ad afterwards, so the ad this screen
        // leaves behind is not reused there.
        if (MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
        } else {
            finish();
        }
    }
}
