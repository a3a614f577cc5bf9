/*
 * Shows a live cricket match feed that is driven by a Firebase Realtime Database listener. In
 * onStart, a user already signed in leads straight to loadLiveData; otherwise signIn decrypts a
 * password kept in the app resources, signs in with Firebase Auth and attaches the listener only
 * when that succeeds. Each snapshot of the database root is mapped onto LiveList, and the team
 * names and tips are cached in preferences. The snapshot then picks the team logos, plays a sound
 * when the status text changes, shakes rate boxes whose values changed and refreshes every text
 * view. A connectivity receiver swaps a status icon and reloads the data when the network comes
 * back, while banner, interstitial and a remotely switched popup image ad follow the "ads_value"
 * preference.
 */
package com.tornera.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.GeneralSecurityException;

public class LiveLineActivity extends AppCompatActivity {

    /**
     * Taken from the application in onCreate; onResume sends one screen view hit through it, named
     * after tag.
     */
    private Tracker tracker;
    private FirebaseAuth auth;
    /**
     * Set only by signIn, from the decrypted resource value, and passed to the Firebase email
     * sign-in.
     */
    private String password;
    /**
     * Log tag, also sent as the analytics screen name in onResume.
     */
    private String tag = LiveLineActivity.class.getSimpleName();
    private FirebaseDatabase database;
    /**
     * Root reference used to detach liveListener, both when loadLiveData reloads and in onDestroy;
     * loadLiveData reassigns it on each call.
     */
    private DatabaseReference databaseReference;

    /**
     * Static, so it is shared by every instance of this activity: playSound and onDestroy in any
     * instance release whatever player the field holds at that moment.
     */
    private static MediaPlayer mediaPlayer;

    /**
     * Bound in onCreate and overwritten from every snapshot in onDataChange.
     */
    private TextView ball1Text, ball2Text, ball3Text, ball4Text, ball5Text, ball6Text, commentsText, teamOne, teamTwo, teamOneScore, teamTwoScore, teamOneOver, teamTwoOver, crrRate, rrRate;

    /**
     * Four of these (the blue and green box and session texts) and statText also serve as the
     * previous snapshot's values, which onDataChange reads before overwriting them.
     */
    private TextView blueBoxText, greenBoxText, statText, fav, runn, ballr, blueSessionText, greenSessionText, oversSessionText, runSessionText, ballSessionText, bowlerText, batsmenOneText, batsmenTwoText, batsmenOneStatText, batsmenTwoStatText, bowlerStatText;
    /**
     * Its image is swapped between internet_on and internet_off by NetworkStateReceiver on each
     * connectivity broadcast.
     */
    private ImageView muteButton;

    /**
     * adPrefs is the "remove_ads" file holding the "ads_value" switch; teamPrefs is the "teamM"
     * file where each snapshot stores the team names and tips.
     */
    private SharedPreferences adPrefs, teamPrefs;
    /**
     * Set to this activity in onCreate; AdImageTask casts it back to Activity to check
     * isFinishing.
     */
    private Context context;
    /**
     * Encoded cipher text, IV and MAC read from R.string.settings in onCreate and decrypted by
     * signIn.
     */
    private String encryptedValue;
    private SharedPreferences.Editor prefsEditor;

    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Becomes true as soon as the popup ad task starts, so later snapshots on this screen never
     * start another one, even if the download fails.
     */
    private boolean adsShown = false;
    /**
     * Both are loaded in onCreate; shakersAnimation runs on a rate box layout whose value changed.
     */
    private Animation shakeAnimation, shakersAnimation;

    private RelativeLayout blueBoxLayout, greenBoxLayout, blueSessionLayout, greenSessionLayout;
    private ImageView team1Logo, team2Logo;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as this
     * activity instance.
     */
    private LiveLineActivity.NetworkStateReceiver networkReceiver;
    /**
     * Last known connectivity; it starts false so the first broadcast that finds a connected
     * network counts as a change.
     */
    private boolean isConnected = false;

    /**
     * Read once in onCreate from the default preferences key "Sound" (true when absent); a later
     * change to that setting applies only after the activity is created again.
     */
    private boolean soundEnabled;
    /**
     * The one listener currently attached to the database root; null until loadLiveData first
     * runs.
     */
    private ValueEventListener liveListener;


    /**
     * Only one clip plays at a time: the previous player is released before a new one is created.
     * The name must match a file in res/raw. Nothing plays while the "Sound" setting is off.
     */
    private void playSound(String name) {
        if (!soundEnabled) {
            return;
        }
        // Releasing first keeps at most one player alive; the field is then pointed at the new
        // one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The clip is looked up by name at run time, so "wicket" resolves to R.raw.wicket; a raw
        // file renamed without updating the callers is not caught at compile time.
        mediaPlayer = MediaPlayer.create(this,getResources().getIdentifier(name,"raw",getPackageName()));
        mediaPlayer.start();
    }

    // Derives the key from the app resources, decrypts the password and signs in with it.
    private void signIn(){
        try {
            // The key password is the four characters at indexes 3 to 6 of the proton string
            // (substring's end index is exclusive); together with the salt string it is stretched
            // into the AES and HMAC keys.
            String proton = getResources().getString(R.string.proton);
            String salt = getResources().getString(R.string.mSalt);
            String keyPart = proton.substring(3, 7);
            Log.d("MyHA", "Key part prepared");
            AesCbcWithIntegrity.SecretKeys key = AesCbcWithIntegrity.generateKeyFromPassword(keyPart, salt);
            // CipherTextIvMac splits the encoded string into IV, MAC and cipher text;
            // decryptString checks the MAC before decrypting and throws GeneralSecurityException
            // when it does not match.
            password = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(encryptedValue), key);
            Log.i(tag, "Decryption done");

        } catch (GeneralSecurityException e) {
            Log.e(tag, "GeneralSecurityException", e);
        } catch (UnsupportedEncodingException e) {
            Log.e(tag, "UnsupportedEncodingException", e);
        }
        // The account email also comes from the app resources, so the stored credentials and the
        // data project must match.
        String email = getResources().getString(R.string.montanaE);
        // On success the live data listener is attached. On failure the error is only logged, and
        // nothing retries until onStart runs again or connectivity returns.
        auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<Object>() {
                    @Override
                    public void onComplete(Task<Object> task) {
                        if (task.isSuccessful()) {
                            Log.d(tag, "signInWithEmail:success");
                            loadLiveData();
                        } else {
                            Log.w(tag, "signInWithEmail:failure", task.getException());
                        }
                    }
                });
    }

    private void loadLiveData() {
        // Both fields are fetched again here, so this method works whether it is reached from
        // onStart, signIn or the network receiver.
        database = FirebaseDatabase.getInstance();
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // One listener at a time: a reload replaces the one before, and onDestroy removes it.
        if (liveListener != null) {
            databaseReference.removeEventListener(liveListener);
        }
        // Listening on the root delivers the whole tree as one snapshot, once when attached and
        // again after any change anywhere below it; Firebase runs the callback on the main thread,
        // so views can be set directly.
        liveListener = database.getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue maps the root's child keys onto LiveList's properties by name, so every
                // field read below comes from a top-level child.
                LiveList nt = dataSnapshot.getValue(LiveList.class);
                String team1 = nt.getTeam1();
                String team2 = nt.getTeam2();
                String dTips = nt.getTips();
                // The team names and tips are saved before any view work; apply writes them to
                // disk in the background without blocking the callback.
                prefsEditor = teamPrefs.edit();
                prefsEditor.putString("teamOne", team1);
                prefsEditor.putString("teamTwo", team2);
                prefsEditor.putString("dTips", dTips);
                prefsEditor.apply();
                String adAndroid = nt.getAd_android();
                String adUrlAndroid = nt.getAd_url_android();
                String adRemoval = nt.getAd_android_show();
                Log.d("Ad Android Url: ", adAndroid);
                // The popup ad runs only when the remote value is exactly "0" and the local
                // "ads_value" preference is "on" (the default), once per screen.
                if (adRemoval.equalsIgnoreCase("0") && !adsShown) {
                    if (adPrefs.getString("ads_value", "on").equalsIgnoreCase("on")) {
                        adsShown = true;
                        // The image download runs off the main thread, and the dialog opens on the
                        // main thread once it finishes.
                        AdImageTask ai = new AdImageTask(adAndroid, adUrlAndroid);
                        ai.execute();
                    }
                }
                // Logos are matched by the exact team name, ignoring case, so "india" gives
                // R.drawable.india, while "South Africa" does not match "S.Africa" and falls
                // through to default_logo.
                if (team1.equalsIgnoreCase("Australia")) {
                    team1Logo.setImageResource(R.drawable.australia);
                } else if (team1.equalsIgnoreCase("Bangladesh")) {
                    team1Logo.setImageResource(R.drawable.bangladesh);
                } else if (team1.equalsIgnoreCase("England")) {
                    team1Logo.setImageResource(R.drawable.england);
                } else if (team1.equalsIgnoreCase("India")) {
                    team1Logo.setImageResource(R.drawable.india);
                } else if (team1.equalsIgnoreCase("New Zealand")) {
                    team1Logo.setImageResource(R.drawable.newzealand);
                } else if (team1.equalsIgnoreCase("Pakistan")) {
                    team1Logo.setImageResource(R.drawable.pakistan);
                } else if (team1.equalsIgnoreCase("S.Africa")) {
                    team1Logo.setImageResource(R.drawable.safrica);
                } else if (team1.equalsIgnoreCase("Sri Lanka")) {
                    team1Logo.setImageResource(R.drawable.srilanka);
                } else {
                    team1Logo.setImageResource(R.drawable.default_logo);
                }
                // Same mapping for the second team, so both logos update from the same snapshot.
                if (team2.equalsIgnoreCase("Australia")) {
                    team2Logo.setImageResource(R.drawable.australia);
                } else if (team2.equalsIgnoreCase("Bangladesh")) {
                    team2Logo.setImageResource(R.drawable.bangladesh);
                } else if (team2.equalsIgnoreCase("England")) {
                    team2Logo.setImageResource(R.drawable.england);
                } else if (team2.equalsIgnoreCase("India")) {
                    team2Logo.setImageResource(R.drawable.india);
                } else if (team2.equalsIgnoreCase("New Zealand")) {
                    team2Logo.setImageResource(R.drawable.newzealand);
                } else if (team2.equalsIgnoreCase("Pakistan")) {
                    team2Logo.setImageResource(R.drawable.pakistan);
                } else if (team2.equalsIgnoreCase("S.Africa")) {
                    team2Logo.setImageResource(R.drawable.safrica);
                } else if (team2.equalsIgnoreCase("Sri Lanka")) {
                    team2Logo.setImageResource(R.drawable.srilanka);
                } else {
                    team2Logo.setImageResource(R.drawable.default_logo);
                }

                // These texts are read before the views are overwritten further down, so they hold
                // the previous snapshot's values; on the first snapshot they hold whatever the
                // layout set.
                String threx=blueBoxText.getText().toString();
                String fifty=greenBoxText.getText().toString();
                String forty=blueSessionText.getText().toString();
                String fifty_fifty=greenSessionText.getText().toString();
                String check_status=statText.getText().toString();
                String new_status=nt.getStatus();
                // A sound plays only when the new status differs from the one on screen, ignoring
                // case, so two "Wicket" snapshots in a row play once; a status that matches none
                // of the branches plays nothing.
                if(!check_status.equalsIgnoreCase(nt.getStatus()))
                {
                    if(new_status.equalsIgnoreCase("Appeal"))
                    {
                        playSound("appeal");
                    }
                    else if(new_status.equalsIgnoreCase("Ball"))
                    {
                        playSound("ball");
                    }
                    else if(new_status.equalsIgnoreCase("Checking…"))
                    {
                        // The match is exact apart from case, so this branch needs the single
                        // ellipsis character, while "Confirming..." further down needs three full
                        // stops.
                        playSound("checking");
                    }
                    else if(new_status.equalsIgnoreCase("Ball in the Air"))
                    {
                        playSound("ballintheair");
                    }
                    else if(new_status.equalsIgnoreCase("Hit…"))
                    {
                        playSound("hit");
                    }
                    else if(new_status.equalsIgnoreCase("No ball"))
                    {
                        playSound("noball");
                    }
                    else if(new_status.equalsIgnoreCase("Wicket"))
                    {
                        playSound("wicket");
                    }
                    else if(new_status.equalsIgnoreCase("Time Out"))
                    {
                        playSound("timeout");
                    }
                    else if(new_status.equalsIgnoreCase("Wide"))
                    {
                        playSound("wide");
                    }

                    else if(new_status.equalsIgnoreCase("Baller Change"))
                    {
                        playSound("ballchange");
                    }

                    else if(new_status.equalsIgnoreCase("Fast Bowler to Bowl"))
                    {
                        playSound("fastbowler");
                    }

                    else if(new_status.equalsIgnoreCase("Player in Field"))
                    {
                        playSound("playerinfield");
                    }

                    else if(new_status.equalsIgnoreCase("Baller Waiting"))
                    {
                        playSound("ballerwaiting");
                    }

                    else if(new_status.equalsIgnoreCase("Bowler Waiting, Fielding Set"))
                    {
                        playSound("fieldset");
                    }

                    else if(new_status.equalsIgnoreCase("Same Bowler to Bowl"))
                    {
                        playSound("samebowler");
                    }
                    else if(new_status.equalsIgnoreCase("Spinner to Bowl"))
                    {
                        playSound("sp");
                    }
                    else if(new_status.equalsIgnoreCase("Third Umpire"))
                    {
                        playSound("tu");
                    }
                    else if(new_status.equalsIgnoreCase("Run Out"))
                    {
                        playSound("runout");
                    }
                    else if(new_status.equalsIgnoreCase("No Ball Free Hit"))
                    {
                        playSound("noballfreehit");
                    }
                    else if(new_status.equalsIgnoreCase("Not Out"))
                    {
                        playSound("notout");
                    }
                    else if(new_status.equalsIgnoreCase("1"))
                    {
                        // Numeric statuses are compared as whole strings: "1" matches only "1",
                        // not " 1" or "1 run".
                        playSound("single");
                    }
                    else if(new_status.equalsIgnoreCase("2"))
                    {
                        playSound("double_stat");
                    }
                    else if(new_status.equalsIgnoreCase("3"))
                    {
                        playSound("triple");
                    }
                    else if(new_status.equalsIgnoreCase("4 - 4 - 4"))
                    {
                        // Spaces around the dashes are part of the expected text, so "4-4-4" would
                        // not match.
                        playSound("four_four_four");
                    }
                    else if(new_status.equalsIgnoreCase("6 - 6 - 6"))
                    {
                        playSound("six_six_six");
                    }
                    else if(new_status.equalsIgnoreCase("5"))
                    {
                        playSound("total5");
                    }
                    else if(new_status.equalsIgnoreCase("Wide + 1"))
                    {
                        playSound("wide_1");
                    }
                    else if(new_status.equalsIgnoreCase("Wide + 2"))
                    {
                        playSound("wide_2");
                    }
                    else if(new_status.equalsIgnoreCase("Wide + 3"))
                    {
                        playSound("wide_3");
                    }
                    else if(new_status.equalsIgnoreCase("Wide + 4"))
                    {
                        playSound("wide_4");
                    }
                    else if(new_status.equalsIgnoreCase("Wide + 5"))
                    {
                        playSound("wide");
                    }
                    else if(new_status.equalsIgnoreCase("No Ball + 1"))
                    {
                        playSound("noball_1");
                    }
                    else if(new_status.equalsIgnoreCase("No Ball + 2"))
                    {
                        playSound("noball_2");
                    }
                    else if(new_status.equalsIgnoreCase("No Ball + 3"))
                    {
                        playSound("noball_3");
                    }
                    else if(new_status.equalsIgnoreCase("No Ball + 4"))
                    {
                        playSound("noball_4");
                    }
                    else if(new_status.equalsIgnoreCase("No Ball + 5"))
                    {
                        playSound("noball_5");
                    }
                    else if(new_status.equalsIgnoreCase("No Ball + 6"))
                    {
                        playSound("noball_6");
                    }
                    else if(new_status.equalsIgnoreCase("Run Out + 1"))
                    {
                        playSound("runout_1");
                    }
                    else if(new_status.equalsIgnoreCase("Run Out + 2"))
                    {
                        playSound("runout_2");
                    }
                    else if(new_status.equalsIgnoreCase("Run Out + 3"))
                    {
                        playSound("runout_3");
                    }
                    else if(new_status.equalsIgnoreCase("Run Out + 4"))
                    {
                        playSound("runout_4");
                    }
                    else if(new_status.equalsIgnoreCase("0"))
                    {
                        playSound("zero_status");
                    }
                    else if(new_status.equalsIgnoreCase("Weather is cloudy"))
                    {
                        playSound("weatherr_status");
                    }
                    else if(new_status.equalsIgnoreCase("Weather is clear"))
                    {
                        playSound("weatherc_status");
                    }
                    else if(new_status.equalsIgnoreCase("Confirming..."))
                    {
                        playSound("confirming_status");
                    }
                    else if(new_status.equalsIgnoreCase("Over complete"))
                    {
                        playSound("over_status");
                    }

                }


                // A rate box shakes only when its new value differs from the one shown; with "45"
                // on screen, "47" shakes blueBoxLayout and "45" again does not.
                if(!threx.equalsIgnoreCase(nt.getRate1()))
                {
                    blueBoxLayout.startAnimation(shakersAnimation);
                }
                if(!fifty.equalsIgnoreCase(nt.getRate2())) {
                    greenBoxLayout.startAnimation(shakersAnimation);
                }
                if(!forty.equalsIgnoreCase(nt.getSessrate1()))
                {
                    blueSessionLayout.startAnimation(shakersAnimation);
                }
                if(!fifty_fifty.equalsIgnoreCase(nt.getSessrate2()))
                {
                    greenSessionLayout.startAnimation(shakersAnimation);
                }

                // CRR and RR are shown with a label prefix, so a crr of "6.25" appears as "CRR:
                // 6.25".
                String crr = nt.getCrr();
                String rr = nt.getRr();
                String crrText = "CRR:   " + crr;
                String rrText = "RR:   " + rr;

                // From here on, every view takes the new snapshot's value, including the ones
                // compared above, so the next snapshot is compared against these.
                blueBoxText.setText(nt.getRate1());
                greenBoxText.setText(nt.getRate2());
                statText.setText(nt.getStatus());
                teamOne.setText(nt.getTeam1());
                teamTwo.setText(nt.getTeam2());
                teamOneScore.setText(nt.getTeam1_score());
                teamTwoScore.setText(nt.getTeam2_score());
                // Team one's overs view is filled from getOvers, while team two's uses its own
                // team2 field.
                teamOneOver.setText(nt.getOvers());
                teamTwoOver.setText(nt.getTeam2_over());
                crrRate.setText(crrText);
                rrRate.setText(rrText);
                teamTwoOver.setText(nt.getTeam2_over());
                batsmenOneStatText.setText(nt.getBat1_stat());
                batsmenTwoStatText.setText(nt.getBat2_stat());
                bowlerStatText.setText(nt.getBow_stat());

                bowlerText.setText(nt.getBow());
                batsmenOneText.setText(nt.getBat1());
                batsmenTwoText.setText(nt.getBat2());
                fav.setText(nt.getFav());
                runn.setText(nt.getRunn());
                ballr.setText(nt.getBallr());
                blueSessionText.setText(nt.getSessrate1());
                greenSessionText.setText(nt.getSessrate2());
                oversSessionText.setText(nt.getSesso());
                runSessionText.setText(nt.getRunx());
                ballSessionText.setText(nt.getBallx());
                commentsText.setText(nt.getComment());
                // The six ball views take ball1 to ball6 in order, left unchanged in format.
                ball1Text.setText(nt.getBall1());
                ball2Text.setText(nt.getBall2());
                ball3Text.setText(nt.getBall3());
                ball4Text.setText(nt.getBall4());
                ball5Text.setText(nt.getBall5());
                ball6Text.setText(nt.getBall6());

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Firebase calls this when the read is refused; the listener gets no further
                // snapshots after it, and nothing here attaches a new one.
                Log.e(tag, "Failed to read app values.", databaseError.toException());
            }
        });

    }

    // Loads the interstitial and shows it once loading has finished.
    private void loadInterstitialAd() {
        // A new interstitial object is built on each call; the only caller is onCreate, and only
        // when ads are not switched off.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it has loaded, without waiting for any user action.
                showInterstitialAd();
            }
        });
    }

    private void showInterstitialAd() {
        // show only works on a loaded ad, so the check guards calls made before loading completes.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_line);
        context = LiveLineActivity.this;
        auth = FirebaseAuth.getInstance();
        // Both preference files are private to the app; adPrefs is read here for the banner and
        // again for each snapshot's popup ad.
        adPrefs = this.getSharedPreferences("remove_ads", Context.MODE_PRIVATE);
        teamPrefs = this.getSharedPreferences("teamM", Context.MODE_PRIVATE);
        // Read here so signIn, which may run several times, has the encoded value ready.
        encryptedValue = getResources().getString(R.string.settings);
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver usually runs right after
        // registration. That run only marks the state; onStart does the loading. Registration
        // here is paired with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new LiveLineActivity.NetworkStateReceiver();
        registerReceiver(networkReceiver, filter);
        FirebaseApp.initializeApp(LiveLineActivity.this);
        database = FirebaseDatabase.getInstance();
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // The cast requires the application class to be MyAppController, which provides the
        // analytics tracker.
        MyAppController application = (MyAppController) getApplication();
        tracker = application.getDefaultTracker();
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shakes);
        shakersAnimation = AnimationUtils.loadAnimation(this, R.anim.shakers);
        muteButton = findViewById(R.id.imgButMute);
        SharedPreferences sd= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        soundEnabled=(sd.getBoolean("Sound", true));



        // cricFont styles the ball, stat and comment texts, teamFont the team rows and headings,
        // and tdt the lighter value texts.
        Typeface cricFont = Typeface.createFromAsset(getAssets(), "HKGrotesk-Regular.otf");
        Typeface tdt = Typeface.createFromAsset(getAssets(), "HKGrotesk-Light.otf");
        Typeface teamFont = Typeface.createFromAsset(getAssets(), "HKGrotesk-Medium.otf");
        statText = findViewById(R.id.tvStatus);
        teamOne = findViewById(R.id.otvTeam1);
        teamTwo = findViewById(R.id.otvTeam2);
        teamOneScore = findViewById(R.id.otvTeam1Score);
        teamTwoScore = findViewById(R.id.otvTeam2Score);
        teamOneOver = findViewById(R.id.otvTeam1Overs);
        teamTwoOver = findViewById(R.id.otvTeam2Overs);
        // Label views like this one are local because they are only styled here and never updated
        // from snapshots.
        TextView tvBowlerOne = findViewById(R.id.tvBowler);
        bowlerText = findViewById(R.id.tvBowlerOne);
        TextView tvBatsMen = findViewById(R.id.tvBatsMen);
        batsmenOneText = findViewById(R.id.tvBatsOne);
        batsmenTwoText = findViewById(R.id.tvBatsTwo);
        crrRate = findViewById(R.id.crrText);
        rrRate = findViewById(R.id.rrText);
        TextView tvOvr = findViewById(R.id.ovrText);
        TextView tvOvr2 = findViewById(R.id.ovr2Text);
        TextView tvvs = findViewById(R.id.vsText);
        ball1Text = findViewById(R.id.tvCircle1);
        ball2Text = findViewById(R.id.tvCircle2);
        ball3Text = findViewById(R.id.tvCircle3);
        ball4Text = findViewById(R.id.tvCircle4);
        ball5Text = findViewById(R.id.tvCircle5);
        ball6Text = findViewById(R.id.tvCircle6);
        TextView tvMatchRate = findViewById(R.id.tvMatchRate);
        blueBoxText = findViewById(R.id.tvBlueBox);
        greenBoxText = findViewById(R.id.tvGreenBox);
        TextView tvFav = findViewById(R.id.tvFav);
        fav = findViewById(R.id.tvFavValue);
        TextView tvRunNeeded = findViewById(R.id.tvRunNeeded);
        runn = findViewById(R.id.tvRunNeededValue);
        TextView tvBallsRemaining = findViewById(R.id.tvBallsRemaining);
        ballr = findViewById(R.id.tvBallsRemainingValue);
        TextView storyBoard = findViewById(R.id.storyBoard);
        batsmenTwoStatText = findViewById(R.id.tvBatsTwoStat);
        batsmenOneStatText = findViewById(R.id.tvBatsOneStat);
        bowlerStatText = findViewById(R.id.tvBowlerOneStat);
        TextView tvSession = findViewById(R.id.tvSessionRate);
        blueSessionText = findViewById(R.id.tvBlueBoxSession);
        greenSessionText = findViewById(R.id.tvGreenBoxSession);
        TextView tvOverSession = findViewById(R.id.tvOverSession);
        oversSessionText = findViewById(R.id.tvOversValue);
        TextView tvRunSession = findViewById(R.id.tvRunSession);
        runSessionText = findViewById(R.id.tvRunSessionValue);
        TextView tvTimesX = findViewById(R.id.tvTimesX);
        TextView tvBallSession = findViewById(R.id.tvBallSession);
        ballSessionText = findViewById(R.id.tvBallSessionValue);
        commentsText = findViewById(R.id.tvComments);
        ImageView imgButBack = findViewById(R.id.imgButBack);
        team1Logo = findViewById(R.id.imgTeam1);
        team2Logo = findViewById(R.id.imgTeam2);
        blueBoxLayout = findViewById(R.id.relBlueBox);
        greenBoxLayout = findViewById(R.id.relGreenBox);
        blueSessionLayout = findViewById(R.id.relBlueBoxSession);
        greenSessionLayout = findViewById(R.id.relGreenBoxSession);

        batsmenTwoStatText.setTypeface(cricFont);
        batsmenOneStatText.setTypeface(cricFont);
        bowlerStatText.setTypeface(cricFont);
        ball1Text.setTypeface(cricFont);
        ball2Text.setTypeface(cricFont);
        ball3Text.setTypeface(cricFont);
        ball4Text.setTypeface(cricFont);
        ball5Text.setTypeface(cricFont);
        ball6Text.setTypeface(cricFont);
        statText.setTypeface(cricFont);
        teamOne.setTypeface(teamFont);
        teamTwo.setTypeface(teamFont);
        teamOneScore.setTypeface(teamFont);
        teamTwoScore.setTypeface(teamFont);
        teamOneOver.setTypeface(teamFont);
        teamTwoOver.setTypeface(teamFont);
        tvBowlerOne.setTypeface(teamFont);
        bowlerText.setTypeface(tdt);
        tvBatsMen.setTypeface(teamFont);
        batsmenOneText.setTypeface(tdt);
        batsmenTwoText.setTypeface(tdt);
        crrRate.setTypeface(teamFont);
        rrRate.setTypeface(teamFont);
        tvvs.setTypeface(teamFont);
        tvOvr.setTypeface(teamFont);
        tvOvr2.setTypeface(teamFont);
        tvMatchRate.setTypeface(teamFont);
        blueBoxText.setTypeface(tdt);
        greenBoxText.setTypeface(tdt);
        tvFav.setTypeface(teamFont);
        fav.setTypeface(tdt);
        tvRunNeeded.setTypeface(tdt);
        runn.setTypeface(tdt);
        tvBallsRemaining.setTypeface(tdt);
        ballr.setTypeface(tdt);
        tvSession.setTypeface(teamFont);
        blueSessionText.setTypeface(tdt);
        greenSessionText.setTypeface(tdt);
        tvOverSession.setTypeface(teamFont);
        oversSessionText.setTypeface(tdt);
        tvRunSession.setTypeface(tdt);
        runSessionText.setTypeface(tdt);
        tvTimesX.setTypeface(tdt);
        tvBallSession.setTypeface(tdt);
        ballSessionText.setTypeface(tdt);
        commentsText.setTypeface(cricFont);
        storyBoard.setTypeface(cricFont);

        adView = findViewById(R.id.adView);
        // Only the exact value "off", ignoring case, hides the banner and skips the interstitial;
        // any other value, including the default "on", shows the banner and requests the
        // interstitial.
        if (adPrefs.getString("ads_value", "on").equalsIgnoreCase("off")) {
            adView.setVisibility(View.GONE);
        } else {

            loadInterstitialAd();
            adView.setVisibility(View.VISIBLE);
        }
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request runs in both branches above, including when the banner is hidden.
        adView.loadAd(adRequest);

        // Every banner callback is empty, so load failures and clicks have no effect on this
        // screen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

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

            @Override
            public void onAdLoaded() {

            }

        });


        imgButBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here leads to onDestroy, which releases the player, receiver, listener
                // and banner.
                finish();
            }
        });

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The banner's resources are released first, before the activity is torn down.
            adView.destroy();
        }
        if(mediaPlayer!=null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }


        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
        if (liveListener != null) {
            // Detaching the listener keeps later database changes from reaching this destroyed
            // activity's views.
            databaseReference.removeEventListener(liveListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused and resumed along with the activity, so it does not refresh
            // while the screen is hidden.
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
        // A screen view hit is sent on each resume, including returns from the popup ad's browser.
        tracker.setScreenName(tag);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        if (auth.getCurrentUser() != null) {
            Log.d("FireFire", "User found");
            // onStart runs every time the activity comes back into view, so a signed-in user gets
            // a fresh listener that replaces the previous one.
            loadLiveData();
        } else {
            Log.d("FireFire", "User not found");
            signIn();
        }
    }

    /**
     * Inner class, so it uses the activity's startActivity, context and dialog theme. It downloads
     * the popup ad image off the main thread and then shows it in a dialog: tapping the image
     * opens clickedUrl in a browser, and tapping the close icon dismisses the dialog.
     */
    public class AdImageTask extends AsyncTask<Object, Object, Object> {
        Bitmap bm;
        String imgUrl, clickedUrl;

        public AdImageTask(String url, String cUrl) {
            imgUrl = url;
            clickedUrl = cUrl;
        }

        @Override
        protected Object doInBackground(Object... param) {
            try {
                // try-with-resources closes the stream whether or not decoding succeeds; a bad URL
                // or network error lands in the catch below.
                try (InputStream in = new URL(imgUrl).openConnection().getInputStream()) {
                    // decodeStream returns null when the bytes are not a decodable image, and that
                    // null is stored in bm.
                    Bitmap preDecode = BitmapFactory.decodeStream(in);
                    bm = preDecode;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // onPostExecute does not read this result; it uses bm directly.
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object resultObject) {
            // The download can finish after the user has left, so the dialog opens only while the
            // activity is not finishing.
            if (!((Activity) context).isFinishing()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(LiveLineActivity.this, R.style.NewDialog);
                LayoutInflater inflater = LayoutInflater.from(LiveLineActivity.this);
                // The layout is inflated without a parent because the dialog becomes its container
                // through setView.
                View view = inflater.inflate(R.layout.diag_inp, null);
                final ImageView imgAdView = (ImageView) view.findViewById(R.id.imgAd);
                final ImageView imgAdClose = (ImageView) view.findViewById(R.id.imgCancel);
                imgAdView.setImageBitmap(bm);
                // Back presses and taps outside do not close the dialog; only the two click
                // handlers below dismiss it.
                builder.setCancelable(false);
                builder.setView(view);
                final AlertDialog dialog = builder.create();

                imgAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The browser is started first and the dialog dismissed afterwards, so
                        // returning to this screen shows it without the popup.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickedUrl));
                        startActivity(browserIntent);
                        dialog.dismiss();
                    }
                });
                imgAdClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }
    /**
     * Inner class, so it can reach isConnected, muteButton, auth and the loaders on the activity.
     */
    public class NetworkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v("CheckNetworkStatus", "Received notification about network status");
            // The returned flag is not used here; the method is called for its effects on the
            // icon, the flag and the data load.
            isNetworkConnected(context);
        }

        /**
         * Treats the device as online when any network reports CONNECTED. Online with the flag
         * false turns the icon on, reloads (except for the sticky broadcast) and sets the flag;
         * online with the flag true only returns true; offline turns the icon off and clears the
         * flag. If Wi-Fi drops and then returns, the first broadcast clears the flag and the
         * second reloads the data.
         */
        private boolean isNetworkConnected(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                // Every known network is checked, not only the default one, so any connected
                // interface counts as online.
                NetworkInfo[] netInfoArray = cm.getAllNetworkInfo();

                if (netInfoArray != null) {
                    for (int i = 0; i < netInfoArray.length; i++) {
                        if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {

                            if (!isConnected) {


                                Log.v("CheckNetworkStatus", "Now you are connected to Internet!");
                                muteButton.setImageResource(R.drawable.internet_on);
                                // Signs in or reloads the data after connectivity returns. The
                                // sticky broadcast that reports the state at registration is
                                // skipped, as onStart loads then.
                                if (!isInitialStickyBroadcast()) {
                                    if (auth.getCurrentUser() != null) {
                                        loadLiveData();
                                    } else {
                                        signIn();
                                    }
                                }
                                // Set after the reload, so it runs before the flag marks the
                                // connection as handled.
                                isConnected = true;
                            }
                            // The scan stops at the first connected network, and the offline
                            // branch below is skipped.
                            return true;
                        }

                    }
                }
            }

            // Reached when the connectivity service is missing, the array is null or no network is
            // connected.
            Log.v("CheckNetworkStatus", "You are not connected to Internet!");
            muteButton.setImageResource(R.drawable.internet_off);
            isConnected = false;
            return false;
        }
    }
}
