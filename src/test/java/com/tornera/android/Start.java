/*
 * Finds the app's launcher activity through the package manager, builds it through Robolectric's
 * lifecycle, and then walks its content view depth-first, printing the text of each TextView in
 * tree order.
 */
package com.tornera.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher would (the README's start command) and prints
 * what TheHome shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent gives the component only by class name, so the class is loaded
        // reflectively; with no launcher activity the intent is null and this line throws.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // layout is inflated before it is read.
        Activity home = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println(home.getString(R.string.app_name) + " (" + home.getApplication().getClass().getSimpleName()
                + ") shows " + screen.getSimpleName() + ":");
        print(home.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Subclasses of TextView, such as Button, are printed too and not descended into; views that
     * are neither print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
