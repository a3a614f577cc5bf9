/*
 * Lists recent match results fetched from a remote endpoint, refreshed by pull-to-refresh.
 * onCreate sets up the list, title font and ads, then posts the first load. Each load in
 * fetchResults decrypts a request URL and a password from string resources, using a key derived
 * from two other resources. It then POSTs through the shared Volley queue with basic
 * authentication, turns the JSON array reply into MatchResult objects and notifies the adapter.
 * onRefresh installs an empty list and adapter before reloading. When the "remove_ads" preferences
 * hold "off", the banner is hidden and no interstitial is set up. Each resume sends a screen view
 * to the analytics tracker.
 */
package com.tornera.android;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentResultsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private String TAG = RecentResultsActivity.class.getSimpleName();

    RecyclerView recyclerView;

    /**
     * Backing list shared with adapter. fetchResults appends to it, and onRefresh replaces both
     * the list and the adapter with new instances.
     */
    private List<MatchResult> results;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ResultAdapter adapter;

    /**
     * Set by fetchResults from decrypted resources. decryptedRUrl is the URL the request is posted
     * to, and decryptedPUrl is the password half of the Authorization header.
     */
    private String decryptedPUrl, decryptedRUrl;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private Tracker _tracker;
    /**
     * The "ads_value" entry in this private file decides whether ads are shown.
     */
    private SharedPreferences prefs;

    /**
     * Runs on the first load and on every pull-to-refresh. Volley delivers the reply to the
     * listeners on the main thread, so they can touch views and the adapter directly.
     */
    private void fetchResults() {

        swipeRefreshLayout.setRefreshing(true);

        try {
            String proton = getResources().getString(R.string.proton);
            String salter = getResources().getString(R.string.mSalter);
            String adManP = getResources().getString(R.string.adManP);
            String adManR = getResources().getString(R.string.adManR);

            // The key comes from the first four characters of the proton resource, with the
            // mSalter resource as salt. proton must be at least four characters long, or substring
            // throws.
            AesCbcWithIntegrity.SecretKeys secretKey = AesCbcWithIntegrity.generateKeyFromPassword(proton.substring(0, 4), salter);

            // Encrypted values
            AesCbcWithIntegrity.CipherTextIvMac encPURL = new AesCbcWithIntegrity.CipherTextIvMac(adManP);
            // Both resources hold ciphertexts in the serialized IV, MAC and ciphertext form that
            // CipherTextIvMac parses from a string.
            AesCbcWithIntegrity.CipherTextIvMac encRURL = new AesCbcWithIntegrity.CipherTextIvMac(adManR);

            // Decrypted credential and endpoint URL
            decryptedPUrl = AesCbcWithIntegrity.decryptString(encPURL, secretKey);
            // decryptString checks the MAC before decrypting, so a wrong key or an altered
            // resource raises GeneralSecurityException instead of returning garbage.
            decryptedRUrl = AesCbcWithIntegrity.decryptString(encRURL, secretKey);

            Log.i(TAG, "DecryptedR: " + decryptedRUrl);

        } catch (GeneralSecurityException ex) {
            Log.e(TAG, "GeneralSecurityException", ex);
        } catch (UnsupportedEncodingException ex) {
            Log.e(TAG, "UnsupportedEncodingException", ex);
        }

        // The POST sends no body parameters. The reply is expected to be a JSON array of match
        // objects, each with the twelve string keys read below.
        StringRequest jsonReq = new StringRequest(Request.Method.POST,
                decryptedRUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner stops before parsing, so it clears even when the reply cannot be
                // parsed.
                swipeRefreshLayout.setRefreshing(false);

                Log.d("Incoming: ", response);

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // Parsing json
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is parsed in its own try block, so an object missing a key
                        // is logged and skipped while the rest are kept. For example, if element 2
                        // of 5 lacks "toss", four results are shown.
                        try {

                            JSONObject obj = jsonArray.getJSONObject(i);

                            String id = obj.getString("id");
                            String match = obj.getString("match");
                            String team1 = obj.getString("team1");
                            String team2 = obj.getString("team2");
                            String date = obj.getString("date");
                            String toss = obj.getString("toss");
                            String comment = obj.getString("comment");
                            String team1score = obj.getString("team1score");
                            String team2score = obj.getString("team2score");
                            String team1over = obj.getString("team1over");
                            String team2over = obj.getString("team2over");
                            String status = obj.getString("status");

                            // Argument order must match MatchResult's constructor parameter order,
                            // because all twelve values are plain strings and a swap would not
                            // fail to compile.
                            MatchResult result = new MatchResult(id, match, team1, team2, date, toss, comment,
                                    team1score, team2score, team1over, team2over, status);

                            // Record added to the adapter
                            results.add(result);

                        } catch (JSONException e) {
                            Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                        }
                    }

                    // Called once after the loop, so the list redraws a single time per reply
                    // rather than once per row.
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the whole body is not a JSON array. Nothing is added to
                    // results, and the user sees the parser's message.
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network, timeout or HTTP error status ends here. The spinner stops and a
                // snackbar asks the user to check the connection.
                swipeRefreshLayout.setRefreshing(false);
                Log.d("Incoming: ", error.toString());

                // A duration of 0 equals Snackbar.LENGTH_LONG. The DISMISS handler can stay empty
                // because tapping a snackbar action already dismisses it.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "PLEASE CHECK YOUR INTERNET", 0)
                        .setAction("DISMISS", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
                snackbar.setActionTextColor(Color.RED);
                // snackbar_text is the design library's id for the message view. It is looked up
                // so the text can be forced to white on the dark background.
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);

                snackbar.show();
            }
        }) {
            // Volley calls this when the request is sent, so the header uses whatever
            // decryptedPUrl holds at that moment.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Basic authentication with the fixed user "demo_user". For example, password "x"
                // gives "Basic " followed by the Base64 of "demo_user:x". NO_WRAP keeps the result
                // on one line, because a line break would corrupt the header.
                String auth = "Basic "
                        + Base64.encodeToString(
                        String.format("%s:%s", "demo_user", decryptedPUrl)
                                .getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }
        };

        // Sets an initial timeout of 0 ms, keeping the default retry count and backoff multiplier.
        // With HttpURLConnection, a zero timeout means waiting without limit.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        MyAppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Loads a single interstitial and shows it as soon as loading finishes, so at most one appears
     * per onCreate with ads on.
     */
    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitialAd();
            }
        });
    }

    private void showInterstitialAd() {
        // Guards show() so it is only called on an ad that has finished loading.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Called when a swipe gesture triggers a refresh.
     */
    @Override
    public void onRefresh() {
        // Builds a new list and adapter instead of clearing the old list, so the fetch that
        // follows fills an empty list rather than appending to the old rows.
        results = new ArrayList<>();
        adapter = new ResultAdapter(this, results);
        recyclerView.setAdapter(adapter);
        fetchResults();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);

        _tracker = ((MyAppController) getApplication()).getDefaultTracker();
        // "ads_value" defaults to "on", so ads show until something stores "off" in this file.
        prefs = getSharedPreferences("remove_ads", MODE_PRIVATE);

        Typeface regularTypeface = Typeface.createFromAsset(
                getAssets(),
                "HKGrotesk-Regular.otf"
        );

        Typeface lightTypeface = Typeface.createFromAsset(
                getAssets(),
                "HKGrotesk-Light.otf"
        );

        Typeface mediumTypeface = Typeface.createFromAsset(
                getAssets(),
                "HKGrotesk-Medium.otf"
        );

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ImageView imgButBack = (ImageView) findViewById(R.id.imgButBack);
        imgButBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setTypeface(mediumTypeface);

        adView = (AdView) findViewById(R.id.adView);

        // The comparison ignores case, so "OFF" also counts. With ads off, the banner is hidden
        // and no interstitial is created.
        if (prefs.getString("ads_value", "on").equalsIgnoreCase("off")) {
            adView.setVisibility(View.GONE);
        } else {
            setupInterstitialAd();
            adView.setVisibility(View.VISIBLE);
        }

        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Handle the Mobile Ads Events
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
            }

            @Override
            public void onAdLoaded() {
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

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        results = new ArrayList<>();
        adapter = new ResultAdapter(this, results);

        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorYel);

        // The refresh animation won't start inside onCreate, so start it and the first load from a posted runnable
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                fetchResults();
            }
        });

    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        if (adView != null) {
            // Pausing the banner stops its activity while the screen is hidden; onResume starts it
            // again.
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        // The screen name is this class's simple name. A screen view hit is sent on every resume,
        // including the first one after onCreate.
        _tracker.setScreenName(TAG);
        _tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            // The banner is destroyed before the superclass call, so its resources are released
            // while the activity still exists.
            adView.destroy();
        }
        super.onDestroy();
    }
}
