/*
 * Decides whether ads stay on by writing "on" or "off" under "ads_value" in the "remove_ads"
 * preferences, which LiveScoreActivity reads. onCreate builds billing, calls b() and then a(...)
 * with an InventoryListener, which reads the "inapp" entry and, when the b flag is set, either
 * stores "off" and closes or stores "on" and calls buyAdFree. buyAdFree hands a PurchaseListener
 * to billing, and its two callbacks store "off" and close, or store "on" and show a toast.
 * onActivityResult and onDestroy pass their calls on to billing.
 */
package com.tornera.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import org.a.a.a.af;
import org.a.a.a.m;
import org.a.a.a.r;
import org.a.a.a.w;

public class AdPayment extends AppCompatActivity {

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private boolean checkAds=true;
    /**
     * Built in onCreate from this activity and the application's billing helper; the listeners,
     * onActivityResult and onDestroy all go through it.
     */
    private org.a.a.a.a billing;

    private void buyAdFree(){

        Log.d("AdPayment","buyAdFree Called");

        billing.a("inapp", "ads_removed", null, new PurchaseListener());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("AdPayment","onActivityResult Called");

        // Each result goes to billing before the superclass sees it, whatever its requestCode.
        billing.a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        // Mode 0 is private mode; LiveScoreActivity opens this same file and treats "off" as no
        // ads.
        prefs = getSharedPreferences("remove_ads",0);

        billing = m.a(this, MyAppController.from(this).getBillingHelper());

        billing.b();
        billing.a(w.d.b().c(), new AdPayment.InventoryListener());

    }

    @Override
    protected void onDestroy() {
        billing.d();
        super.onDestroy();
    }

    private class PurchaseListener extends r<af> {

        @Override
        public void a(int message, Exception e) {
            super.a(message,e);
            Log.d("AdPayment","onError Called = "+message);
            Toast.makeText(AdPayment.this, "ERROR", Toast.LENGTH_SHORT).show();

            // On this path the value goes back to "on", so LiveScoreActivity keeps showing ads.
            prefsEditor=prefs.edit();
            prefsEditor.putString("ads_value","on");
            prefsEditor.apply();
        }

        @Override
        public void a(af purchase) {
            Log.d("AdPayment","onSuccess Called");
            prefsEditor=prefs.edit();
            prefsEditor.putString("ads_value","off");
            prefsEditor.apply();
            finish();
        }
    }

    private class InventoryListener implements w.a {

        @Override
        public void a(w.c inventory) {

            Log.d("Inventory", "onLoadedCalled");

            w.b product = inventory.a("inapp");
            Toast.makeText(AdPayment.this, product.toString(), Toast.LENGTH_SHORT).show();

            // With the b flag false only a log line is written: the stored value is not touched
            // and the activity stays open.
            if(!product.b){

                Log.d("Inventory", "!product.supported - Called");

            }else{

                if(product.a("ads_removed")){

                    Log.d("Inventory", "product.isPurchased - Called");

                    prefsEditor=prefs.edit();
                    prefsEditor.putString("ads_value","off");
                    prefsEditor.apply();

                    finish();
                }
                // When a("ads_removed") is false, "on" is stored before buyAdFree runs, so ads
                // stay on until a PurchaseListener callback writes "off".
                if(!product.a("ads_removed")){

                    Log.d("Inventory", "product not Purchased - Called");

                    prefsEditor=prefs.edit();
                    prefsEditor.putString("ads_value","on");
                    prefsEditor.apply();

                    buyAdFree();
                }
            }
        }
    }
}
