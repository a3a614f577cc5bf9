/*
 * Application class that holds process-wide shared objects: a lazily created Volley request queue,
 * a lazily created analytics tracker, an AudioManager, and an org.a.a.a.e instance built with this
 * application. onCreate must run first. It publishes the instance that getInstance returns,
 * fetches the GoogleAnalytics object that getDefaultTracker needs, and registers an ad listener on
 * the org.a.a.a.e object. Activities reach all of this through getInstance or from(Activity).
 */
package com.tornera.android;

import android.app.Activity;
import android.app.Application;
import android.media.AudioManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.a.a.a.ad;

public class MyAppController extends Application {

	public static final String TAG = MyAppController.class
			.getSimpleName();

	private RequestQueue mRequestQueue;
	private static MyAppController mInstance;

	static AudioManager audioManager;

    private static GoogleAnalytics _analytics;
    private static Tracker _tracker;

	/**
	 * Built during field initialisation, so it receives this before onCreate has run. Its a()
	 * callback returns whatever XorCipher.decrypt produces from the two constant strings.
	 */
	private final org.a.a.a.e billingHelper = new org.a.a.a.e(this, new org.a.a.a.e.c() {
		@Override
		public String a()
		{
			return XorCipher.decrypt("dHBpdmlSd250R1lDSF1fZwBGEHd5cXFmdXVvcXlxAHdtcXBiclFrdnhxfHlQY20UZgoRBl4ZRB1fFlNfC3JdbXhCZloUYHFLVl8Uc255TBdRBUxZdxJZcVZyaHlFWWJFEhluQUwKe0l5X1hYe0p+bnAAaXx6F0x6RHQKfXEAAm0OWUZ9QHJBYVlsV3x1ek0EbQ1+FWFkdlJfclRsbQRcYQ5WQQRhdgBBfGB5d0gJAk0DawJaR2BgaQ9ocFdwa11JVnlSSk1GSnpZQHpxYQRPV2BJFgBhd2F5Vh0ZfwwTX1oMShNBQkl5RGBieEdvAExVV0ZPZ1N5QEFeRgtxCXcKcGZZCHADf0RgTGYLem1WDnoFS3VnSmZjbFx9EV4TdABpcxJTeBVXdBdVX01dW1ldanJbRVNpZXkBRVV3EhpFaFcIRnRxbwNiaHIBR1BBSAt9YU1oDGMMfHJ7GFR7ZGQASV13YU8KUnVNAWF0YFVvQl0YDAFjY19yUg1LW1BVQEoYW0Vpdnlxc3Q=",
					"99 4 86 6 22 66 91 58 4 44 28 86 89 16 59 98 38 72 28 26");
		}
	});

	public static synchronized MyAppController getInstance() {
		return mInstance;
	}

	/**
	 * Casts the activity's Application object, so it throws ClassCastException unless this class
	 * is the app's application class.
	 */
	public static MyAppController from(Activity activity) {
		return (MyAppController) activity.getApplication();
	}

	/**
	 * Every request gets the same TAG, so all requests queued through here can be matched together
	 * by that one tag in Volley.
	 */
	public <T> void addToRequestQueue(Request<T> req) {
		// tag the request with the default tag
		req.setTag(TAG);

		getRequestQueue().add(req);
	}

	public RequestQueue getRequestQueue() {
		// Created on first use from the application context rather than an activity, so the queue
		// outlives any single screen.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return mRequestQueue;
	}

	public org.a.a.a.e getBillingHelper()
	{
		return billingHelper;
	}

	/**
	 * Needs _analytics, which onCreate sets, so it must not be called before the application has
	 * been created. After the first call, later calls return the same cached tracker.
	 */
	synchronized public Tracker getDefaultTracker() {
		if (_tracker == null) {
			_tracker = _analytics.newTracker(R.xml.global_tracker);
		}
		return _tracker;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		mInstance = this;
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		_analytics = GoogleAnalytics.getInstance(this);

		// Registered once per process. Each call of the listener's a() shows a long toast using
		// the application as context.
		getBillingHelper().a(
				new ad() {
					@Override
					public void a() {
						Toast.makeText(
								MyAppController.this,
								"Play Store: purchases have changed!",
								Toast.LENGTH_LONG).show();
					}
				});
	}
}
