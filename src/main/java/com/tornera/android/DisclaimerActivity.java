/*
 * Shows a static disclaimer screen: it styles the title and body text with bundled HK Grotesk
 * fonts, closes on the toolbar back image, and reports a screen view to the analytics tracker on
 * each resume.
 */
package com.tornera.android;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class DisclaimerActivity extends AppCompatActivity {
    private Tracker tracker;
    private String tag=DisclaimerActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disclaimer);

        // The cast works only if the application class is MyAppController; any other class throws
        // ClassCastException here.
        tracker = ((MyAppController) this.getApplication()).getDefaultTracker();

        Typeface regular = Typeface.createFromAsset(getAssets(), "HKGrotesk-Regular.otf");
        Typeface light = Typeface.createFromAsset(getAssets(),"HKGrotesk-Light.otf");
        Typeface medium = Typeface.createFromAsset(getAssets(),"HKGrotesk-Medium.otf");

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvDisclaimer = (TextView) findViewById(R.id.tvDisclaimer);

        ImageView imgButToolbarBack = (ImageView) findViewById(R.id.imgButBack);
        imgButToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setTypeface(medium);
        tvDisclaimer.setTypeface(light);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen from another one sends one more
        // screen view, named "DisclaimerActivity".
        tracker.setScreenName(tag);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
