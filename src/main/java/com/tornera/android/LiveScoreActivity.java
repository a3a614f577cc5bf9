/*
 * Shows a live cricket score that updates itself from Firebase Realtime Database. onCreate looks
 * up and styles every view, then registers one value listener on the database root that maps each
 * snapshot into a LiveList and rewrites the labels and the two flag images. Ads depend on the
 * "ads_value" entry that AdPayment writes: "off" hides the banner and skips the interstitial. The
 * pause, resume and destroy callbacks pass lifecycle events to the banner, send a screen view and
 * detach the database listener.
 */
package com.tornera.android;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class LiveScoreActivity extends AppCompatActivity {
    private AdView adView;
    /**
     * A new instance is made on each loadInterstitialAd call, which onCreate makes at most once.
     */
    private InterstitialAd interstitialAd;
    private SharedPreferences adsPrefs,mutePrefs;
    private boolean interstitialShown =false;
    private Tracker tracker;
    private String tag = LiveScoreActivity.class.getSimpleName();

    private FirebaseDatabase database;
    private DatabaseReference databaseReference;
    /**
     * Kept so that onDestroy can detach the same listener object it registered.
     */
    private ValueEventListener liveListener;

    /**
     * Shows the interstitial as soon as it loads, not at a chosen moment, so it appears over the
     * score screen soon after it opens.
     */
    private void loadInterstitialAd(){
        interstitialAd= new InterstitialAd(LiveScoreActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        // Show the interstitial as soon as it has loaded
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                showInterstitialAd();
            }

        });

    }
    private void showInterstitialAd(){

        // The isLoaded check means show() is only called once the ad has finished loading.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_score);

        tracker = ((MyAppController) this.getApplication()).getDefaultTracker();
        adsPrefs = getSharedPreferences("remove_ads",0);

        // Initialisation comes before FirebaseDatabase.getInstance so the default app exists when
        // the instance is requested.
        FirebaseApp.initializeApp(this);
        database = FirebaseDatabase.getInstance();
        // Same root as database.getReference(), which the listener is added to; onDestroy removes
        // the listener through this reference.
        databaseReference = FirebaseDatabase.getInstance().getReference();
        mutePrefs = getSharedPreferences("mute_or_not",0);
        Typeface regular = Typeface.createFromAsset(getAssets(), "HKGrotesk-Regular.otf");
        Typeface light = Typeface.createFromAsset(getAssets(),"HKGrotesk-Light.otf");
        Typeface medium = Typeface.createFromAsset(getAssets(),"HKGrotesk-Medium.otf");

        //Declare Variables----------------
        final TextView status = (TextView) findViewById(R.id.tvStatus);
        final TextView team1 = (TextView) findViewById(R.id.otvTeam1);
        final TextView team2 = (TextView) findViewById(R.id.otvTeam2);
        final TextView team1Score = (TextView) findViewById(R.id.otvTeam1Score);
        final TextView team2Score = (TextView) findViewById(R.id.otvTeam2Score);
        final TextView team1Overs = (TextView) findViewById(R.id.otvTeam1Overs);
        final TextView team2Overs = (TextView) findViewById(R.id.otvTeam2Overs);

        final ImageView team1Image = (ImageView) findViewById(R.id.imgTeam1);
        final ImageView team2Image = (ImageView) findViewById(R.id.imgTeam2);

        final TextView bowler = (TextView) findViewById(R.id.tvBowler);
        final TextView bowlerOne = (TextView) findViewById(R.id.tvBowlerOne);

        final TextView batsmen = (TextView) findViewById(R.id.tvBatsMen);
        final TextView batsOne = (TextView) findViewById(R.id.tvBatsOne);
        final TextView batsTwo = (TextView) findViewById(R.id.tvBatsTwo);

        final TextView crrText = (TextView) findViewById(R.id.crrText);
        final TextView rrText = (TextView) findViewById(R.id.rrText);

        final TextView ovrText = (TextView) findViewById(R.id.ovrText);
        final TextView ovr2Text = (TextView) findViewById(R.id.ovr2Text);
        final TextView vsText = (TextView) findViewById(R.id.vsText);

        final TextView storyBoard = (TextView) findViewById(R.id.storyBoard);

        final TextView batsTwoStat = (TextView) findViewById(R.id.tvBatsTwoStat);
        final TextView batsOneStat = (TextView) findViewById(R.id.tvBatsOneStat);
        final TextView bowlerOneStat = (TextView) findViewById(R.id.tvBowlerOneStat);

        final TextView runNeeded = (TextView) findViewById(R.id.tvRunNeeded);
        final TextView runNeededValue = (TextView) findViewById(R.id.tvRunNeededValue);
        final TextView ballsRemaining = (TextView) findViewById(R.id.tvBallsRemaining);
        final TextView ballsRemainingValue = (TextView) findViewById(R.id.tvBallsRemainingValue);

        final TextView comments = (TextView) findViewById(R.id.tvComments);

        ImageView imgButToolbarBack = (ImageView) findViewById(R.id.imgButBack);
        //Declare Variables----------------

        batsTwoStat.setTypeface(regular);
        batsOneStat.setTypeface(regular);
        bowlerOneStat.setTypeface(regular);

        //Set Typeface for Items
        status.setTypeface(regular);

        team1.setTypeface(medium);
        team2.setTypeface(medium);
        team1Score.setTypeface(medium);

        team2Score.setTypeface(medium);
        team1Overs.setTypeface(medium);
        team2Overs.setTypeface(medium);

        bowler.setTypeface(medium);
        bowlerOne.setTypeface(light);

        batsmen.setTypeface(medium);
        batsOne.setTypeface(light);
        batsTwo.setTypeface(light);

        crrText.setTypeface(medium);
        rrText.setTypeface(medium);
        vsText.setTypeface(medium);

        ovrText.setTypeface(medium);
        ovr2Text.setTypeface(medium);

        runNeeded.setTypeface(light);
        runNeededValue.setTypeface(light);
        ballsRemaining.setTypeface(light);
        ballsRemainingValue.setTypeface(light);

        storyBoard.setTypeface(medium);
        comments.setTypeface(regular);

        adView = (AdView) findViewById(R.id.adView);

        // The comparison ignores case and defaults to "on", so until AdPayment has written a value
        // the banner shows and an interstitial loads.
        if(adsPrefs.getString("ads_value","on").equalsIgnoreCase("off")){

            adView.setVisibility(View.GONE);
        }else{

            loadInterstitialAd();
            adView.setVisibility(View.VISIBLE);
        }

        MobileAds.initialize(getApplicationContext(),"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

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

            }

        });


        // Back just finishes the activity; onDestroy then cleans up.
        imgButToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Listens on the database root, so any change anywhere in the database delivers the whole
        // snapshot again and every label is rewritten.
        liveListener = database.getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                String team1Name, team2Name,crrStatus,rrStatus;

                // The whole root snapshot is mapped to one LiveList, so the match keys must sit
                // directly at the root.
                LiveList post = snapshot.getValue(LiveList.class);
                // The node is expected to carry both team names, since they are compared with
                // equalsIgnoreCase directly.
                team1Name = post.getTeam1();
                team2Name = post.getTeam2();

                //Set Country Images
                if(team1Name.equalsIgnoreCase("Australia")){

                    team1Image.setImageResource(R.drawable.australia);

                }else if(team1Name.equalsIgnoreCase("Bangladesh")){

                    team1Image.setImageResource(R.drawable.bangladesh);
                }else if(team1Name.equalsIgnoreCase("England")){
                    team1Image.setImageResource(R.drawable.england);
                }
                else if(team1Name.equalsIgnoreCase("India")){
                    team1Image.setImageResource(R.drawable.india);
                }
                else if(team1Name.equalsIgnoreCase("New Zealand")){
                    team1Image.setImageResource(R.drawable.newzealand);
                }
                else if(team1Name.equalsIgnoreCase("Pakistan")){
                    team1Image.setImageResource(R.drawable.pakistan);
                }
                else if(team1Name.equalsIgnoreCase("S.Africa")){
                    team1Image.setImageResource(R.drawable.safrica);
                }
                else if(team1Name.equalsIgnoreCase("Sri Lanka")){
                    team1Image.setImageResource(R.drawable.srilanka);
                }else{
                    team1Image.setImageResource(R.drawable.default_logo);
                }

                //Set Country Images
                if(team2Name.equalsIgnoreCase("Australia")){

                    team2Image.setImageResource(R.drawable.australia);

                }else if(team2Name.equalsIgnoreCase("Bangladesh")){

                    team2Image.setImageResource(R.drawable.bangladesh);
                }else if(team2Name.equalsIgnoreCase("England")){
                    team2Image.setImageResource(R.drawable.england);
                }
                else if(team2Name.equalsIgnoreCase("India")){
                    team2Image.setImageResource(R.drawable.india);
                }
                else if(team2Name.equalsIgnoreCase("New Zealand")){
                    team2Image.setImageResource(R.drawable.newzealand);
                }
                else if(team2Name.equalsIgnoreCase("Pakistan")){
                    team2Image.setImageResource(R.drawable.pakistan);
                }
                else if(team2Name.equalsIgnoreCase("S.Africa")){
                    team2Image.setImageResource(R.drawable.safrica);
                }
                else if(team2Name.equalsIgnoreCase("Sri Lanka")){
                    team2Image.setImageResource(R.drawable.srilanka);
                }else{
                    team2Image.setImageResource(R.drawable.default_logo);
                }

                // Joins the label and raw value, so a crr of "5.40" shows as "CRR:   5.40"; the
                // value is not parsed or formatted.
                crrStatus = "CRR:   "+post.getCrr();
                rrStatus = "RR:   "+post.getRr();

                status.setText(post.getStatus());
                team1.setText(post.getTeam1());

                team2.setText(post.getTeam2());
                team1Score.setText(post.getTeam1_score());

                team2Score.setText(post.getTeam2_score());
                // Team 1's overs come from the overs key, because LiveList has no team1-specific
                // overs key.
                team1Overs.setText(post.getOvers());

                team2Overs.setText(post.getTeam2_over());

                crrText.setText(crrStatus);
                rrText.setText(rrStatus);

                team2Overs.setText(post.getTeam2_over());
                bowlerOne.setText(post.getBow());

                batsOne.setText(post.getBat1());
                batsTwo.setText(post.getBat2());

                batsOneStat.setText(post.getBat1_stat());
                batsTwoStat.setText(post.getBat2_stat());

                bowlerOneStat.setText(post.getBow_stat());

                // These come straight from the runn and ballr keys; the run-needed and
                // balls-remaining labels stay as the layout set them.
                runNeededValue.setText(post.getRunn());
                ballsRemainingValue.setText(post.getBallr());

                comments.setText(post.getComment());


            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
                // Logged only; the screen keeps the last values it showed.
                Log.e(tag, "Failed to read app title value.", firebaseError.toException());
            }
        });
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Detaching here stops later database callbacks from writing to views of a destroyed
        // activity.
        databaseReference.removeEventListener(liveListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Runs on each resume, so returning to this screen sends another screen view named
        // "LiveScoreActivity".
        tracker.setScreenName(tag);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
