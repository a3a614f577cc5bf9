/*
 * Shows upcoming matches in a swipe-to-refresh list backed by UpcomingAdapter. Each fetch first
 * decrypts the endpoint URL and password from string resources with AesCbcWithIntegrity. It then
 * posts a Volley request with Basic authentication, and the JSON array reply is parsed into
 * UpcomingMatch rows appended to the shared matches list. A pull to refresh swaps in an empty list
 * and adapter before fetching again. Ads load unless the "remove_ads" preference holds "off", and
 * each resume sends a screen view to the analytics tracker.
 */
package com.tornera.android;

import android.content.Context;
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

/**
 * Upcoming matches screen
 *
 */
public class UpcomingActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used as the log tag and also as the screen name sent to the tracker in onResume.
     */
    private String tag = UpcomingActivity.class.getSimpleName();

    /**
     * The list the adapter displays. The response listener reads this field when the reply arrives
     * and appends to whichever list it holds at that moment.
     */
    private List<UpcomingMatch> matches;
    private UpcomingAdapter adapter;
    RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;

    //---Ads
    private AdView adView;

    /**
     * Set by the decryption step at the start of every fetch; the request URL and its
     * Authorization header read them afterwards.
     */
    private String apiUrl, authPassword;
    private SharedPreferences prefs;
    private InterstitialAd interstitialAd;
    private Tracker tracker;

    @Override
    public void onRefresh() {
        // A fresh list and adapter mean the next response fills an empty list rather than adding
        // after the old rows.
        matches = new ArrayList<>();
        adapter = new UpcomingAdapter(this, matches);
        recyclerView.setAdapter(adapter);
        fetchUpcomingMatches();
    }

    /**
     * Fetches list of upcoming matches from server
     */
    private void fetchUpcomingMatches() {
        // Also set by the runnable posted in onCreate; repeating it just leaves the indicator on.
        swipeRefresh.setRefreshing(true);

        //---Decryption
        try {

            // The key is derived from the first four characters of the proton resource together
            // with the mSalter resource. That key then decrypts adManP into the password and
            // adManU into the URL. The proton string must be at least four characters long, or
            // substring throws StringIndexOutOfBoundsException, which is not caught here.
            String protonSubString = getResources().getString(R.string.proton);
            String msalt = getResources().getString(R.string.mSalter);
            String ePass = getResources().getString(R.string.adManP);
            String eUrl = getResources().getString(R.string.adManU);
            AesCbcWithIntegrity.SecretKeys keys = AesCbcWithIntegrity.generateKeyFromPassword(protonSubString.substring(0, 4), msalt);
            AesCbcWithIntegrity.CipherTextIvMac encryptedP = new AesCbcWithIntegrity.CipherTextIvMac(ePass);
            AesCbcWithIntegrity.CipherTextIvMac encryptedU = new AesCbcWithIntegrity.CipherTextIvMac(eUrl);
            authPassword = AesCbcWithIntegrity.decryptString(encryptedP, keys);
            apiUrl = AesCbcWithIntegrity.decryptString(encryptedU, keys);
            Log.i(tag, "Decrypted credentials");
        } catch (GeneralSecurityException e) {
            Log.e(tag, "GeneralSecurityException", e);
        } catch (UnsupportedEncodingException e) {
            Log.e(tag, "UnsupportedEncodingException", e);
        }

        // Volley delivers both listeners on the main thread, so they can update the views and
        // adapter directly.
        StringRequest request = new StringRequest(Request.Method.POST, apiUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // On successful response, parse json and populate list
                swipeRefresh.setRefreshing(false);
                Log.d("Incoming: ", response);
                // The body must be a top-level JSON array. Anything else drops the whole response
                // with a message to the user, and the list stays as it was.
                try {
                    JSONArray jArray = new JSONArray(response);
                    // Elements are parsed one by one. An element missing any of the eight keys, or
                    // one that is not an object, is logged and skipped while the rest are still
                    // added. So an array of three whose second element lacks "comment" yields two
                    // rows.
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            JSONObject jsonObject = jArray.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String date = jsonObject.getString("date");
                            String day = jsonObject.getString("day");
                            String time = jsonObject.getString("time");
                            String team1 = jsonObject.getString("team1");
                            String team2 = jsonObject.getString("team2");
                            String match = jsonObject.getString("match");
                            String comment = jsonObject.getString("comment");
                            UpcomingMatch category = new UpcomingMatch(id, date, day, time, team1,
                                    team2, match, comment);
                            matches.add(category);
                        } catch (JSONException e) {
                            Log.e(tag, "JSON Parsing error: " + e.getMessage());
                        }
                    }
                    // A single notify after the loop redraws the whole list, and it still runs
                    // when no element parsed.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error ends up here. The spinner stops and the list keeps the
                // rows it already had.
                swipeRefresh.setRefreshing(false);
                Log.d("Incoming: ", error.toString());
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), "PLEASE CHECK YOUR INTERNET", Snackbar.LENGTH_LONG)
                        .setAction("DISMISS", new View.OnClickListener() {
                            // The empty action still closes the snackbar, because Snackbar
                            // dismisses itself after an action click.
                            @Override
                            public void onClick(View view) {
                            }
                        });
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
                snackbar.setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                // snackbar_text is the message view inside the design library's Snackbar layout.
                // It is recoloured white to stand out against the dark background set above.
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }){
            //---Auth
            @Override
            public Map<String, String> getHeaders() {
                // Built each time Volley sends, so it reads authPassword at send time. It encodes
                // the fixed user name, a colon and the password in Base64; NO_WRAP keeps the
                // result on one line, as a header value cannot contain a newline.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Basic " + Base64.encodeToString(
                        String.format("%s:%s", "apiuser", authPassword).getBytes(), Base64.NO_WRAP));
                return headers;
            }
            };
        // The arguments are the initial timeout in milliseconds, the retry count and the backoff
        // multiplier. The last two are Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Making the request
        MyAppController.getInstance().addToRequestQueue(request);
    }

    //---LoadInterstitial
    private void loadInterstitial() {

        // Reached only when ads are not switched off, and it builds a new InterstitialAd on each
        // call.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // The ad is shown as soon as it finishes loading, with no user action needed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }
    //---ShowInterstitialAd
    private void showInterstitial() {
        // Keeps show() from being called before a load has completed.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming);

        // Both are set here because onResume, which runs after onCreate, sends hits through
        // tracker.
        prefs = getSharedPreferences("remove_ads", Context.MODE_PRIVATE);
        tracker = ((MyAppController) getApplication()).getDefaultTracker();

        Typeface medium = Typeface.createFromAsset(getAssets(), "HKGrotesk-Medium.otf");
        TextView titleText = (TextView) this.findViewById(R.id.tvTitle);
        ImageView btnBack = (ImageView) this.findViewById(R.id.imgButBack);
        // The image in the title bar works as the back button by finishing the activity.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setTypeface(medium);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Tells RecyclerView that adapter changes do not alter its own size, which spares a
        // relayout of the parent on each update.
        recyclerView.setHasFixedSize(true);

        // The initial empty list and adapter; onRefresh later replaces both.
        matches = new ArrayList<>();
        adapter = new UpcomingAdapter(this, matches);

        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(this);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorYel);

        // Loading Ads
        adView = (AdView) findViewById(R.id.adView);

        // The settings screen writes this same preference. Only "off", in any letter case, hides
        // the banner and skips the interstitial.
        if(prefs.getString("ads_value","on").equalsIgnoreCase("off")) {
            adView.setVisibility(View.GONE);
        } else {
            loadInterstitial();
            adView.setVisibility(View.VISIBLE);
        }

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Every callback is empty, so banner load results and clicks have no effect on this
        // screen.
        adView.setAdListener(new AdListener() {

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
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });


        //---Fetching Data
        // Posted so the refresh animation shows once the layout is ready
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                fetchUpcomingMatches();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The AdView gets destroy, pause and resume calls that match the activity's lifecycle. The
        // null checks cover a view that findViewById did not find.
        if (adView != null) {
            adView.destroy();
        }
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
        // A screen view hit is sent on every resume, not only when the activity is first created.
        tracker.setScreenName(tag);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
