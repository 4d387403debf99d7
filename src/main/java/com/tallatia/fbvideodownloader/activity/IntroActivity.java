/*
 * Runs a series of onboarding slides built with AppIntro and prepares an interstitial while they
 * are shown. The done and skip buttons both call finishIntro, so the intro ends the same way
 * whichever one is pressed. Without a loaded ad, finishIntro records that the intro is over and
 * moves to MainActivity. With a loaded ad, it only shows the ad, and the IntroAdListener attached
 * when the ad loaded takes over from there.
 */
package com.tallatia.fbvideodownloader.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import facebook.video.downloader.facebook.saver.R;

import app.callbacks.IntroAdListener;

/**
 * Onboarding slides. An interstitial is requested at start, and once it loads an IntroAdListener
 * is registered on it.
 */
public class IntroActivity extends AppIntro {
    /**
     * Stays null until a load succeeds and is reset to null on failure; finishIntro chooses its
     * branch by this value.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request starts before any slide is added, so it may still be pending when the user
        // finishes; in that case the no-ad branch of finishIntro runs.
        InterstitialAd.load(IntroActivity.this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                interstitialAd = null;
                Log.i("SplashActivity", adError.getMessage());
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                if (interstitialAd != null)
                    interstitialAd.setFullScreenContentCallback(new IntroAdListener(IntroActivity.this));
                Log.i("SplashActivity", "onAdLoaded");
            }

        });
        // From Lollipop on, stable fullscreen layout flags let the slides draw behind the system
        // bars.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Write-storage permission is asked for only below Q, the same API levels at which
        // FullScreenShow writes straight into the public Pictures directory.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        // These three slides are always first. Below API 28, three more follow, so the intro has 9
        // slides there and 6 otherwise.
        addSlide(AppIntroFragment.newInstance(getString(R.string.first_method), getString(R.string.intro1_text), R.drawable.fintro1, Color.parseColor("#e57373")));
        addSlide(AppIntroFragment.newInstance(getString(R.string.first_method), getString(R.string.intro2_text), R.drawable.intro1_1, Color.parseColor("#f06292")));
        addSlide(AppIntroFragment.newInstance(getString(R.string.first_method), getString(R.string.intro3_text), R.drawable.fintro3, Color.parseColor("#ba68c8")));


        if (android.os.Build.VERSION.SDK_INT < 28) {
            addSlide(AppIntroFragment.newInstance(getString(R.string.first_method), getString(R.string.run_service_and_copy_link), R.drawable.intro1_0, Color.parseColor("#9575cd")));
            addSlide(AppIntroFragment.newInstance(getString(R.string.first_method), getString(R.string.open_facebook_copy_link), R.drawable.intro1_1, Color.parseColor("#7986cb")));
            addSlide(AppIntroFragment.newInstance(getString(R.string.first_method), getString(R.string.video_start_download), R.drawable.intro1_2, Color.parseColor("#64b5f6")));
        }


        // The last three slides are added on every API level and share the second_method title.
        addSlide(AppIntroFragment.newInstance(getString(R.string.second_method), getString(R.string.login_and_browse_your_wall), R.drawable.intro1, Color.parseColor("#4fc3f7")));
        addSlide(AppIntroFragment.newInstance(getString(R.string.second_method), getString(R.string.play_the_video_you_want_to_download), R.drawable.intro2, Color.parseColor("#4db6ac")));
        addSlide(AppIntroFragment.newInstance(getString(R.string.second_method), getString(R.string.click_download_to_download_the_current_video), R.drawable.intro3, Color.parseColor("#81c784")));

    }

    /**
     * If an ad is loaded, it is only shown here: the "AppIntro" flag, the start of MainActivity
     * and finish are not done by this method. Without an ad, the flag is set to false in "PREFS"
     * and MainActivity replaces this activity.
     */
    public final void finishIntro() {
        if (interstitialAd != null) {
            interstitialAd.show(IntroActivity.this);
        } else {
            // The "AppIntro" flag is set to false in the private "PREFS" file with apply, which
            // saves it in the background before MainActivity starts and this activity finishes.
            SharedPreferences pref = getSharedPreferences("PREFS", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("AppIntro", false);
            editor.apply();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        finishIntro();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        finishIntro();
    }

    /**
     * Slide changes need no handling here; left empty on purpose.
     */
    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }


}
