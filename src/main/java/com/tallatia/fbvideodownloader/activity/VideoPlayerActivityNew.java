/*
 * Plays one video or audio source in a PlayerView and shows ads around the playback. onCreate
 * reads the intent extras, picks the source string into videoFileName, sets up the fullscreen
 * toggle, then builds the player and starts loading an interstitial and a banner. The player
 * listener drives the rest. A first error retries with videoUrl. A pause while ready asks for a
 * native rectangle ad, and any other playing change hides it and reloads the banner. The end of
 * playback or the Back key shows an interstitial at most once, guarded by playbackEnded, and then
 * finishes. onDestroy tears the player down step by step and destroys the banner.
 */
package com.tallatia.fbvideodownloader.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import b4.j_2;

import app.callbacks.HideViewsClickListener;
import app.callbacks.PlayerAdListener;
import app.callbacks.PlayerNativeAdListener;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tallatia.fbvideodownloader.app.MyApplication;

import facebook.video.downloader.facebook.saver.R;

import java.util.Collections;

import m5.m_2;

import p2.i_2;

import v6.an;
import v6.bl;
import v6.bn;
import v6.by;
import v6.hk;
import v6.jk;
import v6.lk;
import v6.nj;
import v6.sm;
import v6.tm;
import v6.tp;
import v6.tv;
import v6.uj;

import w3.b0_2;
import w3.e1_2;
import w3.f1_2;
import w3.h0_2;
import w3.h1_2;
import w3.i1_2;
import w3.o_2;
import w3.r0_2;
import w3.w_2;
import w3.y_2;

import w4.v_2;

import x3.r_2;

import x5.t0_2;

public class VideoPlayerActivityNew  extends AppCompatActivity {

        /**
         * Fallback source for the single retry in onPlayerError; when it is empty or null the
         * retry is skipped and the error dialog appears at once.
         */
        public String videoUrl = "";
        /**
         * When non-empty it replaces videoFileName in onCreate, so a local file is tried before
         * the remote videoUrl.
         */
        public String fileUri = "";
        /**
         * String that initializePlayer passes to Uri.parse; it stays null if the activity started
         * without extras.
         */
        public String videoFileName;
        /**
         * One-shot flag that onPlayerError clears before its first retry, so a second error always
         * reaches the dialog.
         */
        public boolean canRetry = true;
        public PlayerView playerView;
        final private String TAG = "VideoPlayerActivityNew";
        /**
         * Starts false to match the portrait layout; the icon listener flips it after each switch.
         */
        public boolean isFullscreen = false;
        /**
         * Shared by onKeyDown and the STATE_ENDED branch so the interstitial is shown or requested
         * at most once, whichever happens first.
         */
        public boolean playbackEnded = false;
        public ImageView fullscreenIcon;
        /**
         * Null until the first initializePlayer run; each rerun releases the old instance and
         * replaces it.
         */
        public e1_2 player;
        public LinearLayout adViewsLayout;
        public AdView bannerAdView;
        /**
         * Set only by the loadInterstitialAd callbacks; null means nothing is loaded yet or the
         * last load failed, and callers then request a new one.
         */
        public InterstitialAd interstitialAd;
        public FrameLayout adViewContainer;
        public TemplateView nativeTemplateView;
        public ImageView closeAdsButton;
        public LinearLayout rectAdsLayout;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.m_activity_video_player_new);
            // Keeps the screen awake during playback; the immersive-sticky flag lets swiped-in
            // system bars hide again on their own.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // Other code reads MyApplication.currentActivity to show interstitials and to build
            // the native ad loader, so it is set here and again in onResume.
            MyApplication.currentActivity = VideoPlayerActivityNew.this;
            Bundle b = getIntent().getExtras();
            if (b != null) {
                videoUrl = b.getString("videoUrl");
                fileUri = b.getString("fileUri");
                videoFileName = b.getString("videofilename");
                boolean isMusic = b.getBoolean("isAudio", false);
                // Defaults to an empty path when no cover is passed; the Glide load then ends in
                // onLoadFailed and the volume icon is shown instead.
                String imagePath = b.getString("videoCoverSrc", "");
                ImageView musicImageView = findViewById(R.id.imageView);
                // Only audio playback shows the cover image view; for video it is GONE so it takes
                // no space over the player.
                if (isMusic) {
                    musicImageView.setVisibility(View.VISIBLE);

                    com.bumptech.glide.h_2<Bitmap> thumbTransition = com.bumptech.glide.b_2.f(this)
                                    .j()
                                    .A(imagePath);
                    // Center-inside scaling only
                    y2.a_2 options = new y2.f_2().r(p2.k_2.b, new i_2());
                    options.L = true;
                    com.bumptech.glide.h_2 request = thumbTransition.a(options);
                    // On success the bitmap is placed directly into the image view. On failure the
                    // fallback drawable is set, and any exception from that is swallowed.
                    request.z(new CustomTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    musicImageView.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    try {
                                        musicImageView.setImageResource(R.drawable.ic_volume_download);
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            }, null, request, c3.e_2.a);
                } else {
                    musicImageView.setVisibility(View.GONE);
                }
                if (fileUri != null && !fileUri.equalsIgnoreCase("")) {
                    videoFileName = fileUri;
                }
                Log.i("VideoPlayerActivity", "filepath = " + videoFileName + " fileUri = " + fileUri);
            }
            playerView = findViewById(R.id.player_view);
            // The icon sits inside the player's controller layout, so it is looked up from
            // playerView rather than the activity.
            fullscreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon);
            fullscreenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both branches set MATCH_PARENT width and height, so only the icon and the
                    // requested orientation actually differ between the two states.
                    if (isFullscreen) {
                        fullscreenIcon.setImageResource(R.drawable.ic_fullscreen_black);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                        // Optionally set the height of the player view
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        playerView.setLayoutParams(params);
                        isFullscreen = false;
                    } else {
                        fullscreenIcon.setImageResource(R.drawable.ic_fullscreen_exit);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                        // Optionally set the height of the player view
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        playerView.setLayoutParams(params);
                        isFullscreen = true;
                    }
                }
            });

            // The player is built first, so its listener exists before any ad is visible; the
            // interstitial is loaded with false so it is only cached for the later show.
            initializePlayer();
            loadInterstitialAd(false);
            loadBannerAd();
        }

    @Override
    public void onDestroy() {
        // Works on a local copy of the field; everything up to the banner cleanup is skipped when
        // initializePlayer never created a player.
        e1_2 player = this.player;
        if (player != null) {
            // Release the player and its helper components
            player.a0();
            // Only below API 21 is the AudioTrack kept in player.q released and the field cleared,
            // so it is not released twice.
            if (Util.SDK_INT < 21) {
                AudioTrack keepSessionIdAudioTrack = player.q;
                if (keepSessionIdAudioTrack != null) {
                    keepSessionIdAudioTrack.release();
                    player.q = null;
                }
            }
            player.k.a(false);
            f1_2 streamVolumeManager = player.m;
            // A failed unregister is logged, not rethrown. The receiver field is nulled either
            // way, so a later pass cannot unregister it again.
            f1_2.c_2 volumeReceiver = streamVolumeManager.e;
            if (volumeReceiver != null) {
                try {
                    streamVolumeManager.a.unregisterReceiver(volumeReceiver);
                } catch (RuntimeException e) {
                    m5.n_2.c("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                streamVolumeManager.e = null;
            }
            // The wake-lock, wifi-lock and audio-focus helpers are each reset by clearing a field
            // and then calling a() on that helper, in that order.
            h1_2 wakeLockManager = player.n;
            wakeLockManager.d = false;
            wakeLockManager.a();
            i1_2 wifiLockManager = player.o;
            wifiLockManager.d = false;
            wifiLockManager.a();
            w3.d_2 audioFocusManager = player.l;
            audioFocusManager.c = null;
            audioFocusManager.a();
            y_2 playerImpl = player.c;
            String registeredModules;
            // The module list is read under the class lock only to build the release log line
            // below.
            synchronized (w3.c0_2.class) {
                registeredModules = w3.c0_2.b;
            }
            Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(playerImpl)) + " ["
                    + "ExoPlayerLib/2.13.3" + "] [" + Util.DEVICE_DEBUG_INFO + "] [" + registeredModules + "]");
            b0_2 internalPlayer = playerImpl.g;
            boolean released;
            // Unless the playback thread is already marked released (L) or is dead, message 7 is
            // sent and this thread waits up to H ms for L. Example: H = 500 and the clock reads
            // 1000, so the deadline is 1500. A wake at 1200 without L leaves 300 ms to wait again.
            // The loop stops once L is set or nothing remains.
            synchronized (internalPlayer) {
                if (!internalPlayer.L && internalPlayer.u.isAlive()) {
                    internalPlayer.t.m(7);
                    // Wait for the playback thread to finish releasing, up to the timeout
                    long remaining = internalPlayer.H;
                    long deadline = internalPlayer.C.a() + remaining;
                    boolean interrupted = false;
                    for (; !internalPlayer.L && remaining > 0L; remaining = deadline - internalPlayer.C.a()) {
                        try {
                            internalPlayer.wait(remaining);
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    // An interrupt does not cut the wait short; it is recorded and restored after
                    // the loop so the thread's interrupt status is not lost.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    released = internalPlayer.L;
                } else {
                    released = true;
                }
            }
            // Only when the wait ran out without L being set does the listener set get the extra
            // call with code 11 and a flush, before it is cleared below.
            if (!released) {
                m_2 listeners = playerImpl.h;
                listeners.b(11, w_2.a);
                listeners.a();
            }
            playerImpl.h.c();
            ((Handler) playerImpl.e.o).removeCallbacksAndMessages(null);
            x3.v_2 analyticsCollector = playerImpl.m;
            if (analyticsCollector != null) {
                playerImpl.o.f(analyticsCollector);
            }
            // Each rebuilt playback info is stored back into x before the next step, so the p and
            // q updates apply to the final reset copy.
            r0_2 playbackInfo = playerImpl.x.g(1);
            playerImpl.x = playbackInfo;
            r0_2 resetPlaybackInfo = playbackInfo.a(playbackInfo.b);
            playerImpl.x = resetPlaybackInfo;
            resetPlaybackInfo.p = resetPlaybackInfo.r;
            playerImpl.x.q = 0L;
            x3.v_2 playerAnalytics = player.j;
            // The release event is recorded under key 1036 in the analytics map and posted as
            // message 1 to the listener handler rather than delivered inline.
            x3.w_2.a_2 eventTime = playerAnalytics.X();
            playerAnalytics.r.put(1036, eventTime);
            m_2 analyticsListeners = playerAnalytics.s;
            r_2 releaseEvent = new r_2(eventTime, 0);
            ((Handler) analyticsListeners.b.o).obtainMessage(1, 1036, 0, releaseEvent).sendToTarget();
            player.R();
            // The surface itself is released only when player.s is set; otherwise just the
            // reference is dropped and the surface is left to its owner.
            Surface surface = player.r;
            if (surface != null) {
                if (player.s) {
                    surface.release();
                }
                player.r = null;
            }
            if (player.H) {
                throw new NullPointerException();
            }
            player.C = Collections.emptyList();
        }
        // The banner is destroyed after the player and before super.onDestroy; it may be null if
        // loadBannerAd never reached its creation step.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first Back press a cached interstitial is shown; if none is cached, one is
        // requested with isShow true so it shows once loaded. The activity finishes either way,
        // and returning true stops the default Back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!playbackEnded) {
                playbackEnded = true;
                if (interstitialAd != null) {
                    interstitialAd.show(MyApplication.currentActivity);
                } else {
                    loadInterstitialAd(true);
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
        /**
         * Can run again from the error callback after videoFileName is switched to videoUrl. Each
         * run releases the player before it, then builds a new one and attaches it to playerView.
         */
        public final void initializePlayer() {
            try {
                // Releasing first means at most one player instance is alive when the error path
                // rebuilds.
                if (player != null) {
                    player.release();
                }
                player = o_2.a(VideoPlayerActivityNew.this);
                playerView.setPlayer(player);
                playerView.setKeepScreenOn(true);
                Context context = getApplicationContext();
                // The user agent comes from the app name string. DefaultDataSourceFactory serves
                // file, content and http URIs, so the same path plays both fileUri and videoUrl.
                String userAgent = Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name));
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                b4.d_2 drmSessionManagerProvider = new b4.d_2();
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                // After a first error videoFileName holds videoUrl, so the rebuilt player parses
                // the remote address here instead of the local one.
                Uri uri = Uri.parse(videoFileName);
                h0_2.c_2 mediaItemBuilder = new h0_2.c_2();
                mediaItemBuilder.b = uri;
                h0_2 mediaItem = mediaItemBuilder.a();
                // Pick the DRM session manager for the media item
                h0_2.e_2 drmConfiguration = mediaItem.b.c;
                j_2 drmSessionManager;
                if (drmConfiguration != null && Util.SDK_INT >= 18) {
                    synchronized (drmSessionManagerProvider.a) {
                        if (!Util.areEqual(drmConfiguration, drmSessionManagerProvider.b)) {
                            drmSessionManagerProvider.b = drmConfiguration;
                            drmSessionManagerProvider.c = drmSessionManagerProvider.a(drmConfiguration);
                        }
                        drmSessionManager = drmSessionManagerProvider.c;
                    }
                } else {
                    drmSessionManager = j_2.a;
                }
                // The progressive source combines the item, both factories, the chosen DRM manager
                // and the default error policy, using the library's default loading check
                // interval.
                v_2 mediaSource1 = new v_2(mediaItem, dataSourceFactory, extractorsFactory, drmSessionManager,
                        loadErrorPolicy, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES);
                player.prepare(mediaSource1);
                playerView.requestFocus();
                // Playback starts on its own as soon as the prepared source reaches the ready
                // state.
                player.setPlayWhenReady(true);
                player.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        // The label is used only for the log line; unknown states are logged with
                        // the literal word playbackState.
                        String stateString;
                        switch (playbackState) {
                            case Player.STATE_IDLE:
                                stateString = "STATE_IDLE";
                                break;
                            case Player.STATE_BUFFERING:
                                stateString = "STATE_BUFFERING";
                                break;
                            case Player.STATE_READY:
                                stateString = "STATE_READY";
                                break;
                            // Mirrors the Back key logic, so whichever of the two comes first
                            // shows or requests the interstitial and the other only finishes.
                            case Player.STATE_ENDED:
                                Log.i(TAG, "ExoPlayer.STATE_ENDED Called");
                                stateString = "STATE_ENDED";
                                if(!playbackEnded) {
                                    playbackEnded = true;
                                    if (interstitialAd != null) {
                                        interstitialAd.show(MyApplication.currentActivity);
                                    } else {
                                        loadInterstitialAd(true);
                                    }
                                }
                                finish();
                                break;
                            default:
                                stateString = "playbackState";
                                break;
                        }
                        Log.i(TAG, "onPlaybackStateChanged state = " + stateString);
                    }

                    @Override
                    public void onPlayerError(PlaybackException error) {
                        // Example: a local fileUri fails, so videoFileName becomes videoUrl and
                        // the player is rebuilt. A second error finds canRetry false and shows the
                        // dialog. An empty videoUrl still uses up the retry and shows the dialog
                        // at once.
                        if (canRetry) {
                            canRetry = false;
                            if (videoUrl != null && !videoUrl.equalsIgnoreCase("")) {
                                videoFileName = videoUrl;
                                initializePlayer();
                                return;
                            }
                        }
                        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(VideoPlayerActivityNew.this);
                        downloadDialog.setTitle("Could not able to stream video");
                        // The library message is appended directly after the fixed text with no
                        // separator.
                        downloadDialog.setMessage("It seems that something is going wrong.\nPlease try again." + error.getLocalizedMessage());
                        downloadDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Dismissing also finishes the activity, so the user
                                        // cannot stay on a broken player.
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        downloadDialog.create().show();
                    }

                    @Override
                    public void onIsPlayingChanged(boolean isPlaying) {
                        Log.i(TAG, "onIsPlayingChanged isPlaying = " + isPlaying + " state = " + player.getPlaybackState());
                        // A pause while the state is READY, for example from the controller or
                        // onPause, requests the rectangle ad. Buffering, ending or resuming
                        // instead hides it and calls loadBannerAd, which returns early if a banner
                        // is already visible.
                        if(!isPlaying && player.getPlaybackState() == Player.STATE_READY) {
                            Log.i(TAG, "prepareRectAds called ");
                            prepareRectAds();
                        } else {
                            hideAds();
                            loadBannerAd();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                AlertDialog.Builder downloadDialog = new AlertDialog.Builder(VideoPlayerActivityNew.this);
                downloadDialog.setTitle("Could not able to stream video");
                downloadDialog.setMessage("It seems that something is going wrong.\nPlease try again.");
                downloadDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                downloadDialog.create().show();
            }
        }

    public final void loadBannerAd() {
        // The views are looked up again on each call because the listener can call this method
        // many times.
        adViewsLayout = findViewById(R.id.adViews);
        adViewContainer = findViewById(R.id.ad_view_container);
        if (adViewContainer != null) {
            // A visible container means a banner is already shown, so no new request is made; the
            // container only becomes visible in onAdLoaded.
            if (adViewContainer.getVisibility() == View.VISIBLE) {
                Log.i("StartServiceActivity", "StartServiceActivity return ads already shown");
                return;
            }
        }

        // The ad row stays hidden until onAdLoaded makes it visible again.
        adViewsLayout.setVisibility(View.GONE);
        // the banner from an earlier call is let go before its place is taken
        if (bannerAdView != null) {
            // Destroying the previous banner before replacing it releases its resources once it
            // leaves the container.
            bannerAdView.destroy();
        }
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.banner_home_footer));
        adViewContainer.removeAllViews();
        adViewContainer.addView(bannerAdView);

        // Must run before loadAd because it sets the size on bannerAdView; its return value is not
        // used here.
        getAdSize();
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad Google" + loadAdError.toString());
                // Hiding both views on failure also lets the next loadBannerAd call pass the
                // early-return check and try again.
                adViewContainer.setVisibility(View.GONE);
                adViewsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adViewsLayout.setVisibility(View.VISIBLE);
                adViewContainer.setVisibility(View.VISIBLE);
                Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is 0 before the first layout pass, so the screen width is used instead.
        float adWidthPixels = adViewContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The ad API takes dp. Example: 1080 px at density 2.75 gives 392.7, which the cast
        // truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAdView.setAdSize(adSize);
        return adSize;
    }

    /**
     * With isShow true the ad is shown as soon as it loads; with false it is only cached for
     * onKeyDown or STATE_ENDED to show later.
     */
    public final void loadInterstitialAd(boolean isShow) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(MyApplication.currentActivity, getString(R.string.interstitial_full_screen),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        VideoPlayerActivityNew.this.interstitialAd = ad;
                        Log.i("SplashActivity", "onAdLoaded");
                        if (VideoPlayerActivityNew.this.interstitialAd != null && isShow)
                            VideoPlayerActivityNew.this.interstitialAd
                                    .show(MyApplication.currentActivity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("SplashActivity", loadAdError.getMessage());
                        // Clearing the field on failure makes the next Back press or playback end
                        // request a fresh ad.
                        VideoPlayerActivityNew.this.interstitialAd = null;
                    }
                });
    }

    private void prepareRectAds() {
        try {
            // The views and the close listener are set up on every call, so hideAds can work once
            // this has run at least once.
            nativeTemplateView = findViewById(R.id.my_template);
            rectAdsLayout =  findViewById(R.id.llRectAds);
            closeAdsButton = findViewById(R.id.closeAds);
            closeAdsButton.setOnClickListener(new HideViewsClickListener(this));
            // The state is checked again here; if playback is already running and ready, the ads
            // are hidden and no request is made.
            if (player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY) {
                hideAds();
                return;
            }

            // A visible template means an ad is already shown, so a second request is not sent.
            if (nativeTemplateView.getVisibility() == View.VISIBLE) {
                return;
            }

            // The close button stays hidden while the new ad loads.
            closeAdsButton.setVisibility(View.GONE);

            // Build the native ad loader
            AppCompatActivity context = MyApplication.currentActivity;
            String adUnitId = getString(R.string.admob_native);
            com.google.android.gms.common.internal.d_2.i(context, "context cannot be null");
            jk clientFactory = lk.f.b;
            tv adapterCreator = new tv();
            bl loaderBuilder = (bl) new hk(clientFactory, context, adUnitId, adapterCreator).d(context, false);
            // Both listeners receive this activity, so their callbacks can act on its views.
            PlayerNativeAdListener nativeAdListener = new PlayerNativeAdListener(this);
            try {
                loaderBuilder.n2(new by(nativeAdListener));
            } catch (RemoteException e) {
                t0_2.j("Failed to add google native ad listener", e);
            }
            PlayerAdListener adListener = new PlayerAdListener(this);
            try {
                loaderBuilder.Y2(new nj(adListener));
            } catch (RemoteException e) {
                t0_2.j("Failed to set AdListener.", e);
            }
            try {
                loaderBuilder.n1(new tp(4, false, -1, false, 1, null, false, 0));
            } catch (RemoteException e) {
                t0_2.j("Failed to specify native ad options", e);
            }
            p5.d_2 adLoader;
            try {
                // If building the loader fails, a fallback loader is created, so the load call
                // below still has an object to use.
                adLoader = new p5.d_2(context, loaderBuilder.b(), uj.a);
            } catch (RemoteException e) {
                t0_2.g("Failed to build AdLoader.", e);
                adLoader = new p5.d_2(context, new an(new bn()), uj.a);
            }

            // Request the ad with a registered test device
            sm requestBuilder = new sm();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            tm adRequest = new tm(requestBuilder);
            // A failed load request is only logged; no ad view changes visibility on this path.
            try {
                adLoader.c.K2(adLoader.a.a(adLoader.b, adRequest));
            } catch (RemoteException e) {
                t0_2.g("Failed to load ad.", e);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void hideAds() {
        try {
            // Each view is null until prepareRectAds first looks it up, so these checks let the
            // listener call this before any rectangle ad was requested.
            if(rectAdsLayout != null)
                rectAdsLayout.setVisibility(View.GONE);
            if(nativeTemplateView != null)
                nativeTemplateView.setVisibility(View.GONE);
            if(closeAdsButton != null)
                closeAdsButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        @Override
        public void onPause() {
            if (player != null) {
                // Turning off playWhenReady pauses the player. If the state is READY, the listener
                // then sees isPlaying false and requests the rectangle ad.
                player.setPlayWhenReady(false);
            }
            if (bannerAdView != null) {
                bannerAdView.pause();
            }
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Another activity may have replaced the shared reference, so it is restored before
            // any ad code uses it again.
            MyApplication.currentActivity = VideoPlayerActivityNew.this;
            // Only the banner is resumed; playback is not restarted here, so the user must press
            // play after coming back.
            if (bannerAdView != null) {
                bannerAdView.resume();
            }
        }
    }
