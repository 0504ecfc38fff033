/*
 * Shows a list of status texts for one language, read from the Firebase Realtime Database, and
 * routes taps and the back key through MainActivity's shared interstitial ad. onCreate picks a
 * database child from the "language" extra and getFirebaseData attaches a listener to the database
 * root. Each data change refills the static list and hands it to initComponent, which reverses it
 * and sets a fresh adapter. ShowStatusActivity pages through that same static list, using the
 * tapped position passed as "pos", so both screens must index the same reversed list. onCreate and
 * onResume both rebuild the shared ads, and onDestroy detaches the listener.
 */
package ad.demo.com.status;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;

public class AllStatusActivity extends AppCompatActivity {

    private RecyclerView rvStatusList;
    /**
     * Static so ShowStatusActivity can read it; it is filled in the snapshot's child order and
     * then reversed in place, so index 0 holds the last child the snapshot returned.
     */
    public static ArrayList<StatusModel> statusModelArrayList;
    Firebase firebase;
    /**
     * Stays null when no connection was found, which is why onDestroy checks it before removing.
     */
    ValueEventListener valueEventListener;
    String language;
    private MyAdapter myAdapter;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_status);
        initAds();
        pd = new ProgressDialog(this);
        pd.setMessage("Loading.....");
        pd.show();
        // The dialog cannot be cancelled, so it stays up until the data arrives, the read is
        // cancelled or the offline branch dismisses it.
        pd.setCancelable(false);
        language = getIntent().getStringExtra("language");
        statusModelArrayList = new ArrayList<>();

        rvStatusList = (RecyclerView)findViewById(R.id.activity_allstatus_rvAll);
        Firebase.setAndroidContext(getApplicationContext());
        firebase=new Firebase(getString(R.string.firebase_url));

        // The three codes are the ones SecondActivity puts in the "language" extra; each selects
        // the database child holding that language's statuses.
        if(language.equals("gu")){
            getFirebaseData("GujratiStatus");
        }else if(language.equals("hi")){
            getFirebaseData("HindiStatus");
        }else if(language.equals("en")){
            getFirebaseData("EnglishStatus");
        }

        // The position handed on is an index into the reversed static list, which
        // ShowStatusActivity copies and scrolls to.
        ItemClickSupport.addTo(rvStatusList)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        Intent i=new Intent(AllStatusActivity.this, ShowStatusActivity.class);
                        i.putExtra("pos",position);
                        startActivity(i);
                    }
                });
    }

    /**
     * Attaches the listener only when MainActivity reports a connection; otherwise it dismisses
     * the dialog, shows an alert and reads nothing. The listener sits on the database root, so
     * field only chooses which child each snapshot is read from.
     */
    private void getFirebaseData(final String field) {
        if(MainActivity.isInternetAvailable(getApplicationContext())){
            valueEventListener = firebase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The listener stays attached until onDestroy, so every later change to the
                    // database runs this again; clearing first keeps the list from holding each
                    // status twice.
                    if(statusModelArrayList.size() > 0)
                        statusModelArrayList.clear();
                    DataSnapshot dataSnapshot1=dataSnapshot.child(field);
                    // Each child of the chosen node contributes its "Status" string as one
                    // StatusModel, in the order the snapshot returns the children.
                    for(DataSnapshot mdata:dataSnapshot1.getChildren()) {
                        String status = mdata.child("Status").getValue(String.class);
                        StatusModel statusModel = new StatusModel(status);
                        statusModelArrayList.add(statusModel);
                    }
                    // Runs on every change, so the layout manager and adapter are rebuilt each
                    // time rather than notified.
                    initComponent();
                    pd.dismiss();
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    pd.dismiss();
                    Toast.makeText(AllStatusActivity.this, firebaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            pd.dismiss();
            android.support.v7.app.AlertDialog.Builder alertbox = new android.support.v7.app.AlertDialog.Builder(this);
            String msg="Check your Internet Connectivity";
            alertbox.setMessage(msg);
            alertbox.show();
        }
    }

    /**
     * Reverses the freshly filled list in place before wrapping it, so children A, B, C are shown
     * as C, B, A. Both the adapter and ShowStatusActivity see that order. The reverse relies on
     * onDataChange having just cleared and refilled the list; a second call on the same contents
     * would flip it back.
     */
    private void initComponent() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvStatusList.setLayoutManager(mLayoutManager);
        Collections.reverse(statusModelArrayList);
        myAdapter = new MyAdapter(statusModelArrayList,this);
        rvStatusList.setAdapter(myAdapter);
    }



    /**
     * Builds a new banner and interstitial and stores them in MainActivity's static fields,
     * replacing whatever another screen put there. It runs from both onCreate and onResume, so the
     * banner it adds replaces the one already in the layout.
     */
    public void initAds() {
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        MainActivity.mAdView = new AdView(this);
        MainActivity.mAdView.setAdSize(AdSize.BANNER);
        MainActivity.mAdView.setAdUnitId(MainActivity.banner_id1);
        Log.e("Ad",MainActivity.banner_id1);
        MainActivity.linearLayout = (LinearLayout) this.findViewById(R.id.adView);
        MainActivity.linearLayout.removeAllViews();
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
                        // Reloads the shared ad for its next use, then leaves for SecondActivity;
                        // this is the path a back press takes when the ad was ready.
                        MainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(new Intent(AllStatusActivity.this,SecondActivity.class));
                        finish();
                    }


                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ShowStatusActivity replaces the shared interstitial and its listener while it is on top,
        // so rebuilding here restores the listener that sends the back press to SecondActivity.
        initAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the root listener would keep firing and refilling the static list after the
        // screen is gone.
        if (valueEventListener != null)
            firebase.removeEventListener(valueEventListener);
    }

    @Override
    public void onBackPressed() {
        // A shown ad defers the navigation to onAdClosed; if no ad is loaded, the same move to
        // SecondActivity happens at once.
        if (MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
        } else {
            startActivity(new Intent(AllStatusActivity.this,SecondActivity.class));
            finish();
        }
    }
}
