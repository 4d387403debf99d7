/*
 * Launch screen that decides where the user goes next. It may send them to AcceptTermActivity
 * after two seconds, open a link pushed in the launch extras, or show a blocking update dialog
 * built from pushed or stored data. Otherwise it loads a splash interstitial and then opens
 * MainActivity. The ad callbacks and a six-second timer race to leave the screen. Each one checks
 * MyApplication.currentActivity so that only a splash that is still current navigates, and adShown
 * stops the timer once the ad is up.
 */
package com.tallatia.fbvideodownloader.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.BaseActivity;
import app.callbacks.FcmTokenListener;
import app.callbacks.SplashAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tallatia.fbvideodownloader.app.MyApplication;

import facebook.video.downloader.facebook.saver.R;

import java.util.Set;

public class SplashActivity extends BaseActivity {

    /**
     * Set only by a successful load and cleared to null on a failed one.
     */
    public InterstitialAd interstitialAd;
    /**
     * Becomes true once the ad is shown, which makes the six-second fallback do nothing.
     */
    public boolean adShown = false;

    /**
     * The dialog cannot be cancelled, so the user must either open url in another app or close
     * this activity.
     */
    public final void showUpdateDialog(String msg, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(getString(R.string.important_update));
        // The concatenation turns a null message into the text "null" instead of failing.
        msg = "" + msg;
        alertDialog.setMessage(msg);

        String label = getString(R.string.update_now);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, label, onClickListener);

        label = getString(R.string.close);
        onClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        };
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, label, onClickListener);
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recorded here so the later ad callbacks and the timer can tell whether this splash is
        // still the current activity.
        MyApplication.currentActivity = this;

        setContentView(R.layout.activity_splash);

        if (MyApplication.remoteConfig.getBoolean("showAcceptTermPage")) {
            SharedPreferences sp = getSharedPreferences("PREFS", MODE_PRIVATE);
            // The default is true, so a device that never stored AcceptedTerms also goes to the
            // terms page. Returning here skips the token fetch, the extras handling and the ad
            // entirely.
            if (sp.getBoolean("AcceptedTerms", true)) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashActivity.this, AcceptTermActivity.class));
                        finish();
                    }
                }, 2000);
                return;
            }
        }

        // Stays true unless a pushed link or an update dialog takes over; then no splash ad is loaded.
        boolean showSplashAd = true;
        try {
            // Fetch the messaging token.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(SplashActivity.this));

            Intent intent = getIntent();
            if (intent.getExtras() != null) {
                try {
                    // Only AppsLink stops the loop, so ForceUpdate and CancelUpdate can both apply
                    // in one launch, and whichever is seen last decides updateNow. getString
                    // yields null for extras that are not strings.
                    Set<String> keys = intent.getExtras().keySet();

                    for (String key : keys) {
                        String value = intent.getExtras().getString(key);
                        Log.d("SplashScreen", "Key: " + key + " Value: " + value);
                        if (key.equalsIgnoreCase("AppsLink")) {
                            Log.d("SplashScreen", "AppsLink: found " + key);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(value));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            showSplashAd = false;
                            break;
                        } else if (key.equalsIgnoreCase("ForceUpdate")) {
                            showUpdateDialog(value, intent.getExtras().getString("NewAppsLink"));
                            showSplashAd = false;
                            SharedPreferences sp = getSharedPreferences("UpdatePref",
                                    MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("updateNow", true);
                            // A missing NewAppsLink is stored as the text "null", never as an
                            // absent value.
                            editor.putString("NewAppsLink", "" + intent.getExtras().getString("NewAppsLink"));
                            editor.putString("MSG", "" + value);
                            editor.apply();
                        } else if (key.equalsIgnoreCase("CancelUpdate")) {
                            SharedPreferences sp = getSharedPreferences("UpdatePref",
                                    MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("updateNow", false);
                            editor.apply();
                        }
                    }
                } catch (Exception e) {
                }
            }

            if (showSplashAd) {
                SharedPreferences sp = getSharedPreferences("UpdatePref",
                        MODE_PRIVATE);
                // A forced update saved earlier is shown on every launch until a CancelUpdate
                // extra resets updateNow.
                if (sp.getBoolean("updateNow", false)) {
                    showUpdateDialog(sp.getString("MSG", ""), sp.getString("NewAppsLink", ""));
                    showSplashAd = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showSplashAd) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            // Load an ad.
            InterstitialAd.load(this, getString(R.string.interstitial_splash), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("SplashActivity", loadAdError.getMessage());
                    interstitialAd = null;
                    // If the user has already left the splash, the failed load does nothing;
                    // otherwise it moves on to MainActivity.
                    if (!(MyApplication.currentActivity instanceof SplashActivity)) {
                        return;
                    }

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    // The callback is attached before show() so it receives the ad's full-screen
                    // events.
                    if (interstitialAd != null)
                        interstitialAd.setFullScreenContentCallback(new SplashAdCallback(SplashActivity.this));
                    Log.i("SplashActivity", "onAdLoaded");
                    if (interstitialAd != null) {
                        if (!(MyApplication.currentActivity instanceof SplashActivity)) {
                            return;
                        }

                        // adShown is set after show() so the six-second timer will not open
                        // MainActivity underneath the ad.
                        interstitialAd.show(SplashActivity.this);
                        adShown = true;
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        if (!(MyApplication.currentActivity instanceof SplashActivity)) {
                            return;
                        }

                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });

            // Fallback for a slow or silent load: after 6000 ms, if no ad has been shown and the
            // splash is still current, it opens MainActivity and finishes. An ad that loads after
            // this point is still shown only if currentActivity is still this splash.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adShown)
                        return;

                    if (!(MyApplication.currentActivity instanceof SplashActivity)) {
                        return;
                    }

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 6000);
        }
    }
}
