/*
 * Runs the app's main screen: a pager whose first page is the UrlDownloadFragment, a side drawer,
 * a banner, a native exit ad and interstitials, and it turns Facebook links into downloads. Links
 * arrive from the clipboard in checkClipboard, from share, clipboard or notification intents in
 * onCreate and onNewIntent, or from onRequestPermissionsResult once storage access is granted.
 * loadUrl hands a link to an ExtractionCallback, and extractVideo starts the download through
 * ConnectivityState and then advances the ad counter in handleAdCounter. Progress comes back
 * through onDownloadStateChanged, which fills the first page's card via updateView and
 * updateButtons; after completion shareFile can send the saved file. The steps share state through
 * fields: pendingUrl and the from* flags from intents, videoInfo from extraction,
 * currentDownloadId, savedVideo and homeFragment, which is found again by its pager tag whenever
 * it may have been recreated.
 */
package com.tallatia.fbvideodownloader.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.i0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.tallatia.fbvideodownloader.adapter.DownloadMenuClickListener;
import com.tallatia.fbvideodownloader.adapter.HomeTabsAdapter;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.services.Clipboard;
import com.mikepenz.materialdrawer.view.BezelImageView;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Extras;

import eb.d_2;

import facebook.video.downloader.facebook.saver.R;

import i2.k_2;

import app.callbacks.MainAdListener;
import app.callbacks.MainNativeAdListener;
import app.callbacks.BaseActivity;
import app.callbacks.MainBannerAdListener;
import app.callbacks.ActionClickListener;
import app.callbacks.MainRetryClickListener;
import app.callbacks.VideoIdCallback;
import app.callbacks.PermissionDialogRunnable;
import app.callbacks.ShareAdCallback;

import app.database.VideoDatabase;
import app.dialog.ExitDialog;
import app.listeners.ExitDialogListener;
import app.listeners.RatingDialogCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import m0.r_2;

import app.home.CookieLoginDialog;
import app.home.UrlDownloadFragment;

import p2.p_2;

import app.download.AppConstants;
import app.download.Extractor;
import app.download.FacebookFile;
import app.download.FetchListener;
import app.download.PreferenceStore;
import app.download.DownloadRecord;
import app.download.ConnectivityState;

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

import wa.n_2;

import x5.t0_2;

public class MainActivity extends BaseActivity implements ua.b_2, RatingDialogCallback {
    /**
     * Last clipboard text handed to loadUrl by checkClipboard. It is compared case-insensitively,
     * so regaining focus with the same link on the clipboard does not start a second extraction.
     * Being static, it keeps its value when the activity is recreated within the same process.
     */
    public static String lastClipboardText = "";
    private static final String TAG = "MainActivity";
    /**
     * Icons matched to tabs by position; onCreate applies element 0 to tab 0 and element 1 to tab
     * 1.
     */
    public final int[] tabIcons = {
            R.drawable.tab_icon_link,
            R.drawable.tab_icon_web
    };

    /**
     * Badge next to the history button. It starts hidden, is shown by updateView and by onResume
     * when AppConstants.fetchAdded is set, and is hidden again when the history button is tapped.
     */
    public TextView historyBadge;

    public Toolbar toolbar;
    public FrameLayout adContainer;
    /**
     * Filled in onCreate; checkClipboard does nothing while it is null.
     */
    public ClipboardManager clipboardManager;
    /**
     * First pager page, found by the "f" + position fragment tag. The fragment can be recreated,
     * so onCreate, onResume, checkClipboard and updateView each look it up again; updateView and
     * updateButtons dereference it without a null check, so it must be resolved before a download
     * event arrives.
     */
    public UrlDownloadFragment homeFragment = null;
    /**
     * The three from* flags are read from intent extras in onCreate and onNewIntent and pick which
     * screen or tab to show; fromFacebook is only set by onNewIntent. A successful extraction
     * clears all three.
     */
    public boolean fromNotification = false;
    public boolean fromClipboard = false;
    public boolean fromFacebook = false;
    /**
     * Link waiting for storage permission or for the link tab; onRequestPermissionsResult passes
     * it to loadUrl on grant, and onExtractionComplete resets it to the empty string.
     */
    public String pendingUrl = "";
    /**
     * Id of the download shown on the card; -1 means no card yet. onDownloadStateChanged updates
     * the buttons only for events whose id equals it.
     */
    public int currentDownloadId = -1;
    /**
     * Result of the last successful extraction; updateView reads isAudio, isImage and author from
     * it, so it has to be set before the first card update.
     */
    public FacebookFile videoInfo;
    /**
     * Database row of the finished download, loaded in onDownloadStateChanged on COMPLETED;
     * shareFile reads its filePath.
     */
    public DownloadRecord savedVideo;
    // google ads
    public InterstitialAd interstitialAd;
    /**
     * Adaptive banner created in onCreate; onPause, onResume and onDestroy forward the lifecycle
     * to it.
     */
    public AdView bannerAd;
    /**
     * Drawer object built at the end of setupDrawer; updateLogoutItem adds and removes entries
     * through it and onBackPressed closes it.
     */
    public d_2 resultDrawer = null;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Header object wrapped around the header builder in setupDrawer and handed to the drawer
     * builder, which places its view in the list.
     */
    public eb.a_2 drawerResult;

    /**
     * While this is non-null, the back button opens ExitDialog with this ad instead of the normal
     * back handling.
     */
    public NativeAd exitAd;

    /**
     * Counts downloads between interstitials with the counter in PreferenceStore. Trace from 2:
     * the first call writes 1; the second sees 1, may offer the rate dialog, writes 0 and preloads
     * an ad; the third sees 0, shows the ad (or loads one that shows on arrival) and resets to 2.
     * An interstitial is therefore shown on every third completed extraction.
     */
    public static void handleAdCounter(MainActivity mainActivity) {
        int count = PreferenceStore.getShowAds(mainActivity);
        // Zero or below means an ad is due on this call.
        if (count <= 0) {
            if (mainActivity.interstitialAd != null) {
                mainActivity.interstitialAd.show(MyApplication.currentActivity);
            } else {
                mainActivity.loadInterstitial(true);
            }
            // Restarts the count so the next two calls only count down.
            PreferenceStore.setShowAds(mainActivity, 2);

        } else {
            // The rate prompt is offered on the call just before the ad, never on the same call.
            if (count == 1) {
                // The flag defaults to true, so the prompt keeps appearing until false is stored
                // under "showRateDialog" in this preference file.
                SharedPreferences appRatingPrefs = mainActivity.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
                boolean showRateDialog = appRatingPrefs.getBoolean("showRateDialog", true);
                if (showRateDialog) {
                    mainActivity.showRateDialog();
                }
            }

            // Counts down one step; when this writes 0 the next call shows the ad.
            PreferenceStore.setShowAds(mainActivity, count - 1);
            // Re-reads the value just written, so the preload only starts on the step that reaches
            // zero and the ad has time to load before it is needed.
            if (PreferenceStore.getShowAds(MyApplication.currentActivity) <= 0) {
                // fetch next ad for later
                mainActivity.loadInterstitial(false);
            }
        }
    }

    /**
     * Sets AppConstants.downloading and FACEBOOK_URL before the dialog opens, so code that reads
     * those globals sees this link; the VideoIdCallback receives the dialog's result for this
     * activity.
     */
    public static void showCookieLogin(MainActivity mainActivity, String videoUrl) {
        AppConstants.downloading = true;
        AppConstants.FACEBOOK_URL = videoUrl;
        CookieLoginDialog.newInstance(videoUrl, null, new VideoIdCallback(mainActivity))
                .show(mainActivity.getSupportFragmentManager(), "cookie_login");

    }

    /**
     * Avoids repeating the manufacturer when the model already begins with it: manufacturer "Acme"
     * with model "Acme X1" gives "Acme X1", while model "X1" gives "Acme X1" too by joining with a
     * space.
     */
    public static String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     * Rating-dialog "later" choice: keeps the prompt enabled so handleAdCounter can offer it
     * again.
     */
    @Override
    public void a() {
        Log.i(TAG, "onNeutralButtonClicked later button");

        PreferenceStore.setShowRateDialog(this, true);

    }

    /**
     * Rating sent without a comment: turns the prompt off for good and opens this app's store
     * page.
     */
    @Override
    public void b(int rating) {
        Log.i(TAG, "onPositiveButtonClickedWithoutComment on PlayStore " + rating);
        PreferenceStore.setShowRateDialog(this, false);
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market scheme needs a store app; when no activity handles it the same page is
            // opened as a web address instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Rating sent with a comment: turns the prompt off and opens a mail chooser whose body carries
     * the device details, so the report arrives with the device name, API level and screen size.
     */
    @Override
    public void c(int rating, String comment) {
        Log.i(TAG, "onPositiveButtonClickedWithComment on Email" + rating + " comment = " + comment);

        PreferenceStore.setShowRateDialog(this, false);

        // Any failure while building or sending the mail is only logged; the preference above has
        // already been written.
        try {
            // Pixel size of the default display, later written into the mail body.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            int width = dm.widthPixels;
            int apiVersion = android.os.Build.VERSION.SDK_INT;
            String versionName = "";
            // Get the APP's version name
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pInfo = null;
            try {
                pInfo = pm.getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The version name is appended to the subject directly after the app name with no
            // separator.
            versionName = pInfo.versionName;
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            // Recipient address comes from the developer_email string resource.
            final String developerEmail = this.getResources().getString(R.string.developer_email);

            emailIntent.putExtra(
                    android.content.Intent.EXTRA_EMAIL,
                    new String[]{developerEmail});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    this.getResources().getString(R.string.app_name)
                            + versionName);
            // An empty comment gets the stock problem prompt in the body; otherwise the user's
            // text is placed after the device details.
            if (comment.equalsIgnoreCase("")) {
                emailIntent
                        .putExtra(android.content.Intent.EXTRA_TEXT,
                                "\n Device :" +
                                        deviceName() +
                                        "\n System Version:" +
                                        apiVersion +
                                        "\n Display Height  :" +
                                        height +
                                        "px" +
                                        "\n Display Width  :" +
                                        width +
                                        "px" +
                                        "\n\n" +
                                        "Have a problem? Please share it with us and we will do our best to solve it!" +
                                        "\n");
            } else {
                emailIntent
                        .putExtra(android.content.Intent.EXTRA_TEXT,
                                "\n Device :" +
                                        deviceName() +
                                        "\n System Version:" +
                                        apiVersion +
                                        "\n Display Height  :" +
                                        height +
                                        "px" +
                                        "\n Display Width  :" +
                                        width +
                                        "px" +
                                        "\n\n" +
                                        comment +
                                        "\n");
            }
            // createChooser lets the user pick the mail app each time instead of using a default.
            startActivity(Intent.createChooser(emailIntent,
                    getString(R.string.feedback_text)));
        } catch (Exception e) {


            e.printStackTrace();
        }

    }

    /**
     * Rating-dialog cancel: turns the prompt off so handleAdCounter no longer shows it.
     */
    @Override
    public void d() {
        Log.i(TAG, "onNegativeButtonClicked cancel button");
        PreferenceStore.setShowRateDialog(this, false);

    }

    /**
     * Shows the card for a download on the first page: records its id, sets the type icon, loads
     * the cover into the thumbnail, binds the share and thumbnail taps and leaves the thumbnail
     * disabled until updateButtons sees COMPLETED. onDownloadStateChanged calls it when the card
     * is hidden, and it needs videoInfo from extraction and a resolved homeFragment.
     */
    public void updateView(final Download download) {
        // Recorded first so later events for this download pass the id check in
        // onDownloadStateChanged.
        currentDownloadId = download.getId();
        // Only looks the fragment up when no earlier lookup has succeeded; the view updates below
        // need it.
        if (homeFragment == null) {
            try {
                // The "f" + position tag follows the fragment tags ViewPager2's
                // FragmentStateAdapter assigns: the link tab is "f0", whatever page is shown.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f0");
                if (fragment != null) {
                    homeFragment = (UrlDownloadFragment) fragment;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Making the card visible is what stops onDownloadStateChanged from calling this method
        // again for later events.
        homeFragment.cardView.setVisibility(View.VISIBLE);
        historyBadge.setVisibility(View.VISIBLE);
        // Sets progress and action button for the current status before the rest of the card is
        // filled.
        updateButtons(download);
        final Extras downloadExtras = download.getExtras();
        String url = download.getUrl();
        // Uses the "videoCoverSrc" extra as the thumbnail address, falling back to the download
        // URL itself when the extra is missing.
        String coverUrl = downloadExtras.getString("videoCoverSrc", url);
        homeFragment.playButtonImage.setVisibility(View.VISIBLE);
        // The resume icon is the default; audio is checked before image, so a file flagged as both
        // gets the audio icon.
        int playBtnImage = R.drawable.ic_resume_download;
        if (videoInfo.isAudio) {
            playBtnImage = R.drawable.ic_volume_download;
        } else if (videoInfo.isImage) {
            playBtnImage = R.drawable.ic_picture_download;
        }
        homeFragment.playButtonImage.setImageResource(playBtnImage);

        // The same element of the returned array is passed for both dimensions of the request
        // options, so the thumbnail is requested as a square.
        int[] deviceWidth = ConnectivityState.getScreenSize(this);
        com.bumptech.glide.i_2 requestManager = com.bumptech.glide.b_2.f(this);
        // Builds a Glide request for a Drawable from coverUrl, with options that use
        // ic_placeholder for both drawable slots and the square size from above.
        com.bumptech.glide.h_2 requestBuilder = new com.bumptech.glide.h_2<>(requestManager.n, requestManager,
                Drawable.class, requestManager.o).A(coverUrl)
                .a(((y2.f_2) new y2.f_2().o(false)
                        .e(k_2.a)
                        .j(R.drawable.ic_placeholder)
                        .f(R.drawable.ic_placeholder)
                        .i(deviceWidth[1], deviceWidth[1])).b());
        // The rest of this method's image code attaches the request to this view.
        ImageView thumbnailView = homeFragment.thumbnailView;
        c3.j_2.a();
        // Throws NullPointerException with this message when the fragment has no thumbnail view.
        Objects.requireNonNull(thumbnailView, "Argument must not be null");
        // pick the transformation matching the view's scale type
        y2.a_2 requestOptions = requestBuilder;
        // A transformation matching the view's scale type is chosen only when the flag check on
        // the builder fields passes and the view reports a scale type; otherwise the request goes
        // out as built.
        if (!y2.a_2.g(requestBuilder.n, 2048) && requestBuilder.A && thumbnailView.getScaleType() != null) {
            switch (thumbnailView.getScaleType()) {
                case CENTER_CROP:
                    // Each case works on a clone, so requestBuilder itself is not changed and only
                    // requestOptions carries the transformation.
                    requestOptions = requestBuilder.clone().h(p2.k_2.c, new p2.h_2());
                    break;
                // CENTER_INSIDE and FIT_XY get the same option pair and both set L.
                case CENTER_INSIDE:
                    requestOptions = requestBuilder.clone().h(p2.k_2.b, new p2.i_2());
                    requestOptions.L = true;
                    break;
                // The three FIT_ types share one transformation pair.
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = requestBuilder.clone().h(p2.k_2.a, new p_2());
                    requestOptions.L = true;
                    break;
                case FIT_XY:
                    requestOptions = requestBuilder.clone().h(p2.k_2.b, new p2.i_2());
                    requestOptions.L = true;
                    break;
                default:
                    break;
            }
        }
        // The target type is picked from this class: Bitmap gets one target type, any Drawable
        // type the other, and anything else throws IllegalArgumentException.
        Class transcodeClass = requestBuilder.P;
        z2.e_2 target;
        if (Bitmap.class.equals(transcodeClass)) {
            target = new z2.b_2(thumbnailView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new z2.d_2(thumbnailView);
        }
        requestBuilder.z(target, null, requestOptions, c3.e_2.a);
        // The author from the extraction result is shown as the card's name.
        homeFragment.nameView.setText(videoInfo.author);
        // share file
        homeFragment.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The share button has its own counter, separate from the download counter.
                    // Trace from 2: the first tap writes 1 and shares, the second writes 0 and
                    // shares, the third sees 0, resets to 2 and tries to show the ad first.
                    int count = PreferenceStore.getShowAdsForShare(MainActivity.this);
                    boolean adShown = false;
                    if (count <= 0) {
                        adShown = true;

                        PreferenceStore.setShowAdsForShare(MainActivity.this, 2);
                    } else {
                        PreferenceStore.setShowAdsForShare(MainActivity.this, count - 1);

                    }
                    // When an ad is due and one is loaded, sharing is left to ShareAdCallback;
                    // when it is due but none is loaded, the else branch shares right away.
                    if (adShown && MainActivity.this.interstitialAd != null) {
                        // The listener is attached before the interstitial call, so events from it
                        // reach ShareAdCallback. In this branch shareFile is not called here.
                        MainActivity.this.interstitialAd.setFullScreenContentCallback(new ShareAdCallback(MainActivity.this));

                        if (MainActivity.this.interstitialAd != null) {
                            MainActivity.this.interstitialAd.show(MyApplication.currentActivity);
                        }
                    } else {
                        // A missing ad is requested here, but loadInterstitial only loads when the
                        // download counter is also at zero or below.
                        if (MainActivity.this.interstitialAd == null) {
                            MainActivity.this.loadInterstitial(false);
                        }
                        MainActivity.this.shareFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Until completion the play overlay and action button stay hidden and the progress bar
        // shows; updateButtons changes these per status.
        homeFragment.playButtonVideo.setVisibility(View.GONE);
        homeFragment.actionButton.setVisibility(View.GONE);
        homeFragment.progressBar.setVisibility(View.VISIBLE);

        homeFragment.selectedLayout.setVisibility(View.VISIBLE);
        // Tapping the finished thumbnail opens the file: videos and audio go to
        // VideoPlayerActivityNew with the saved path, images to FullScreenShow.
        homeFragment.thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Path of the file on disk, read at tap time from the download captured by this
                // listener.
                String downloadFilePath = download.getFile();
                try {

                    // Audio also passes the cover address so the player has an image to show.
                    if (!MainActivity.this.videoInfo.isImage) {
                        Intent intent = new Intent(MainActivity.this,
                                VideoPlayerActivityNew.class);
                        boolean isAudio = MainActivity.this.videoInfo.isAudio;
                        if (isAudio) {
                            intent.putExtra("isAudio", isAudio);
                            intent.putExtra("videoCoverSrc",
                                    downloadExtras.getString("videoCoverSrc", ""));
                        }
                        intent.putExtra("videofilename", downloadFilePath);

                        MainActivity.this.startActivity(intent);
                    } else {

                        try {
                            // Rebuilds the file record from the download extras with fixed
                            // defaults: file name "video", size "0", duration 0, empty strings for
                            // missing addresses and false for the type flags.
                            FacebookFile facebookFile = new FacebookFile();
                            facebookFile.url = downloadExtras.getString("url", download.getUrl());
                            facebookFile.author = downloadExtras.getString("author", "");
                            facebookFile.postUrl = downloadExtras.getString("facebookPostURL", "");
                            facebookFile.fileName = downloadExtras.getString("filename", "video");
                            facebookFile.hdUrl = downloadExtras.getString("HDUrl", "");
                            facebookFile.sdUrl = downloadExtras.getString("SDUrl", "");
                            facebookFile.fileSize = downloadExtras.getString("fileSize", "0");
                            facebookFile.duration = downloadExtras.getInt("duration", 0);
                            facebookFile.videoCoverSrc = downloadExtras.getString("videoCoverSrc", "");
                            facebookFile.audioSrcUrl = downloadExtras.getString("audioSrcUrl", "");
                            facebookFile.isAudio = downloadExtras.getBoolean("isAudio", false);
                            facebookFile.isImage = downloadExtras.getBoolean("isImage", false);

                            // Started from MyApplication.currentActivity rather than from this
                            // activity, so the viewer opens on top of whichever activity is
                            // current.
                            Intent intent = new Intent(MyApplication.currentActivity, FullScreenShow.class);
                            intent.putExtra("isRecordingItem", false);
                            intent.putExtra("facebookFile", (Parcelable) facebookFile);
                            MyApplication.currentActivity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        // Disabled until updateButtons receives COMPLETED, so the file cannot be opened while it
        // is still being written.
        homeFragment.thumbnailView.setEnabled(false);
    }

    /**
     * Adds a logout entry to the drawer when a Facebook cookie is stored. It runs on every
     * onResume, so it first looks for an item with identifier 123456789L and only adds one when
     * none is found; the entry is created with that same identifier, which keeps the drawer to a
     * single logout item.
     */
    public void updateLogoutItem() {


        // Exceptions in the lookup or insert are only logged, so a failure leaves the drawer
        // without the entry.
        try {
            // show logout when cookies are stored

            if (ConnectivityState.getCookie() != null && !ConnectivityState.getCookie().equalsIgnoreCase("")) {

                // if logout does not exist
                wa.b_2 drawerAdapter = this.resultDrawer.a.H;
                ib.a_2 noItem = null;
                // Searches the drawer adapter for the logout identifier; the result carries the
                // found item in p.
                i0_2 lookup = drawerAdapter.F(new wa.c_2(drawerAdapter, 123456789L), 0, true);
                Object foundItem = lookup.p;
                l0.b_2 itemPair;
                // No found item means no pair, and the test below then treats the entry as
                // missing.
                if (foundItem == null) {
                    itemPair = null;
                } else {
                    itemPair = new l0.b_2<>(foundItem, lookup.q);
                }
                if ((itemPair != null ? (ib.a_2) itemPair.a : noItem) == null) {
                    final d_2 result = this.resultDrawer;
                    // The entry is built with its title, icon and a black text color set below.
                    final hb.g_2 logoutItem = new hb.g_2();
                    logoutItem.d = false;
                    logoutItem.A(R.string.logout);
                    logoutItem.z(R.drawable.ic_exit_to_app_black_24dp);
                    // Logout handler: clears the stored cookie string, the WebView cookies and web
                    // storage, then removes the drawer entry.
                    logoutItem.f = new d_2.a_2() {
                        @Override
                        public boolean a(View view, int pos, ib.a_2 drawerItem) {
                            // Writing null to "fbCookies" in the "cookie" preferences removes the
                            // stored session used by the app.
                            SharedPreferences prefs = MainActivity.this.getSharedPreferences("cookie", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("fbCookies", null);
                            editor.apply();
                            CookieManager cookieManager2 = CookieManager.getInstance();
                            cookieManager2.setAcceptCookie(true);

                            //Logout from Facebook
                            if (Build.VERSION.SDK_INT >= 21) {
                                // Session cookies and then all cookies are removed and the cookie
                                // store flushed, so the WebView no longer carries the Facebook
                                // login.
                                cookieManager2.removeSessionCookies(null);
                                cookieManager2.removeAllCookies(null);
                                cookieManager2.flush();
                            }
                            // Also clears web storage, so the web pages lose their stored state as
                            // well as their cookies.
                            WebStorage.getInstance().deleteAllData();

                            d_2 result = MainActivity.this.resultDrawer;

                            // Position checked for the entry equals the drawer's item count; the
                            // entry is only removed when something exists there.
                            int empty_ID = result.b().size();
                            // Removal goes straight to the item list at the position minus the
                            // adapter's order offset, and the adapter is then told one item was
                            // removed.
                            if (result.a.b().x(empty_ID) != null) {
                                xa.c_2 itemAdapter = result.a.J;
                                n_2 items = itemAdapter.c;
                                int order = itemAdapter.a.y(empty_ID);
                                bb.d_2 itemList = (bb.d_2) items;
                                itemList.b.remove(empty_ID - order);
                                wa.b_2 fastAdapter = itemList.a;
                                if (fastAdapter != null) {
                                    fastAdapter.E(empty_ID, 1);
                                }
                            }
                            return false;
                        }
                    };
                    // Same identifier the lookup above searches for, which is what prevents a
                    // second copy on later resumes.
                    logoutItem.a = 123456789L;
                    int color = this.getResources().getColor(R.color.text_color_black);
                    fb.b_2 textColor = new fb.b_2();
                    textColor.a = color;
                    logoutItem.m = textColor;
                    // Insert position is one past the drawer's item count, placing the entry after
                    // the four fixed items.
                    int next_ID = this.resultDrawer.b().size() + 1;
                    xa.c_2 itemAdapter = result.a.J;
                    ib.a_2[] newItems = {logoutItem};
                    itemAdapter.i(next_ID, itemAdapter.l(Arrays.asList(newItems)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs the drawer size after the attempt, whether or not an entry was added.
        Log.i(TAG, "resultDrawer.getDrawerItems().size() = " + this.resultDrawer.b().size());

    }

    /**
     * Returns true when storage writes may go ahead. Only API 23 to 28 ask for
     * WRITE_EXTERNAL_STORAGE at runtime; below 23 it is granted at install and from 29 on it is
     * not checked, so those levels return true.
     */
    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    public final boolean checkStoragePermission() {

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M && currentapiVersion < android.os.Build.VERSION_CODES.Q) {
            // When not yet granted the method starts a request and returns false; the result comes
            // back in onRequestPermissionsResult under code 123, which loads pendingUrl on grant.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // True after an earlier refusal without "don't ask again"; the dialog explains the
                // need before asking again.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setCancelable(true);
                    builder.setTitle(R.string.Permission_necessary);
                    builder.setMessage(R.string.per_desc);
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(16)
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Same request code as the direct request below, so both paths end in
                            // the same result handler.
                            MainActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    MainActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                }
                // Caller must not proceed; the link is picked up again from the permission result.
                return false;
            }
        }
        return true;
    }

    /**
     * Loads an interstitial into the field only while the download counter in PreferenceStore is
     * zero or below, so outside an ad-due moment the call does nothing. With showAd true the ad is
     * shown as soon as it arrives, which handleAdCounter uses when an ad is due but none is
     * loaded.
     */
    public final void loadInterstitial(final boolean showAd) {
        int count = PreferenceStore.getShowAds(this);
        if (count <= 0) {

            // Loads through MyApplication.currentActivity, so the ad is shown over whichever
            // activity is current when it arrives.
            final AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(MyApplication.currentActivity
                    , getString(R.string.interstitial_full_screen)
                    , adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load clears the field so callers test for null and retry
                            // later.
                            Log.i("SplashActivity", loadAdError.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // The loaded ad is kept in the field for handleAdCounter, the share
                            // button and the history button.
                            interstitialAd = ad;
                            Log.i("SplashActivity", "onAdLoaded");
                            // Only shown at once when asked to; otherwise it waits for the next
                            // due point.
                            if (interstitialAd != null && showAd) {
                                interstitialAd.show(MyApplication.currentActivity);
                            }
                        }
                    });

        }
    }

    /**
     * Builds the side drawer: first the header with one profile, then the drawer with help, share,
     * rate and settings entries, moving the activity content inside the drawer layout. It reads
     * the toolbar field and the first child of the content root, so onCreate has to call it after
     * setContentView and after the toolbar is assigned; resultDrawer holds the result.
     */
    public final void setupDrawer(Bundle savedInstanceState) {

        // account header
        eb.b_2 headerBuilder = new eb.b_2();
        // The header builder keeps this activity until the end of its setup, where the reference
        // is cleared.
        headerBuilder.o = this;
        ColorDrawable headerBackground = new ColorDrawable(getResources().getColor(R.color.color_green_new));
        headerBuilder.s = new fb.d_2(headerBackground);
        headerBuilder.v = false;
        headerBuilder.u = false;
        headerBuilder.p = false;
        headerBuilder.r = true;
        headerBuilder.t = true;
        int white = ResourcesCompat.getColor(getResources(), R.color.white, null);
        fb.b_2 headerTextColor = new fb.b_2();
        headerTextColor.a = white;
        headerBuilder.q = headerTextColor;
        // One profile with the round icon and the app description as its text.
        ib.b_2[] profiles = new ib.b_2[1];
        hb.h_2 profile = new hb.h_2();
        profile.h = new fb.d_2(R.drawable.ic_round);
        String appDescription = getResources().getString(R.string.app_name_desc);
        profile.i = new fb.e_2(appDescription);
        profiles[0] = profile;
        // The profile list is created on first use, then gets the new profile below.
        if (headerBuilder.x == null) {
            headerBuilder.x = new ArrayList<>();
        }
        // When the header is already linked to a drawer, the profile is also added to that
        // drawer's profile list.
        d_2 existingDrawer = headerBuilder.y;
        if (existingDrawer != null) {
            bb.b_2 profileList = existingDrawer.a.e;
            for (int i = 0; i < 1; i++) {
                profileList.a(profiles[i]);
            }
        }
        Collections.addAll(headerBuilder.x, profiles);
        // The header view is inflated only when none was supplied; p was set false above, so the
        // full-size layout is used, not the compact one.
        if (headerBuilder.w == null) {
            Activity headerActivity = headerBuilder.o;
            if (headerActivity == null) {
                throw new RuntimeException("please pass an activity first to use this call");
            }
            boolean compact = headerBuilder.p;
            headerBuilder.w = headerActivity.getLayoutInflater()
                    .inflate(compact ? R.layout.material_drawer_compact_header : R.layout.material_drawer_header, null,
                            false);
        }
        // Keeps references to the account area and the status bar guideline inside the inflated
        // header.
        headerBuilder.b = headerBuilder.w.findViewById(R.id.material_drawer_account_header);
        headerBuilder.a = (Guideline) headerBuilder.w.findViewById(R.id.material_drawer_statusbar_guideline);
        // Default height from resources, used below as the lower bound for the full header.
        int defaultHeaderHeight = headerBuilder.o.getResources()
                .getDimensionPixelSize(R.dimen.material_drawer_account_header_height);
        int statusBarHeight = nb.a_2.c(headerBuilder.o, true);
        int headerHeight;
        // Full headers take 0.5625 of the width value below, a 16:9 box: a 320px value gives
        // 180px.
        if (headerBuilder.p) {
            headerHeight = headerBuilder.o.getResources()
                    .getDimensionPixelSize(R.dimen.material_drawer_account_header_height_compact);
        } else {
            // Same width value the slider falls back to further down when no slider width is set.
            double drawerWidth = jb.c_2.b(headerBuilder.o);
            headerHeight = (int) (drawerWidth * 0.5625);
        }
        // On API 21+ the header extends under the status bar, so the guideline starts at the bar
        // height.
        if (Build.VERSION.SDK_INT >= 21) {
            headerBuilder.a.setGuidelineBegin(statusBarHeight);
            if (headerBuilder.p) {
                headerHeight += statusBarHeight;
            } else if (headerHeight - statusBarHeight <= defaultHeaderHeight) {
                // Keeps the area below the status bar at least the default height: with a 24px bar
                // and a 160px default, a 180px header (156px below the bar) becomes 184px.
                headerHeight = defaultHeaderHeight + statusBarHeight;
            }
        }
        // The computed height is applied to the root, the account area and the background, so all
        // three line up.
        View headerView = headerBuilder.w;
        if (headerView != null) {
            ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
            if (headerParams != null) {
                headerParams.height = headerHeight;
                headerBuilder.w.setLayoutParams(headerParams);
            }
            View accountHeaderView = headerBuilder.w.findViewById(R.id.material_drawer_account_header);
            if (accountHeaderView != null) {
                ViewGroup.LayoutParams accountHeaderParams = accountHeaderView.getLayoutParams();
                if (accountHeaderParams != null) {
                    accountHeaderParams.height = headerHeight;
                    accountHeaderView.setLayoutParams(accountHeaderParams);
                }
            }
            View accountHeaderBackground = headerBuilder.w.findViewById(R.id.material_drawer_account_header_background);
            if (accountHeaderBackground != null) {
                ViewGroup.LayoutParams backgroundParams = accountHeaderBackground.getLayoutParams();
                backgroundParams.height = headerHeight;
                accountHeaderBackground.setLayoutParams(backgroundParams);
            }
        }
        // Puts the header background drawable into the background image view.
        ImageView backgroundView = (ImageView) headerBuilder.w.findViewById(R.id.material_drawer_account_header_background);
        mb.a_2.b(headerBuilder.s, backgroundView, "ACCOUNT_HEADER");
        // Text colors come from q when set, otherwise from the theme attribute, falling back to
        // the library color resource.
        int selectionTextColor = fb.b_2.c(headerBuilder.q, headerBuilder.o, R.attr.material_drawer_header_selection_text,
                R.color.material_drawer_header_selection_text);
        int selectionSubtextColor = fb.b_2.c(headerBuilder.q, headerBuilder.o, R.attr.material_drawer_header_selection_subtext,
                R.color.material_drawer_header_selection_subtext);
        Context headerContext = headerBuilder.o;
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's selectableItemBackground into a resource id stored in n.
        headerContext.getTheme().resolveAttribute(androidx.appcompat.R.attr.selectableItemBackground, typedValue, true);
        headerBuilder.n = typedValue.resourceId;
        // Passes the current profile j to c with true.
        headerBuilder.c(headerBuilder.j, true);
        ImageView textSwitcher = headerBuilder.d = (ImageView) headerBuilder.w.findViewById(R.id.material_drawer_account_header_text_switcher);
        // Dropdown arrow drawable, squared to the dropdown dimen on both axes with matching
        // bounds, padded and given the subtext color before it is set on the switcher view.
        cb.a_2 arrowDrawable = new cb.a_2(headerBuilder.o, gb.a_2.a_3.mdf_arrow_drop_down);
        int dropdownSize = arrowDrawable.a.getResources()
                .getDimensionPixelSize(R.dimen.material_drawer_account_header_dropdown);
        arrowDrawable.c = dropdownSize;
        arrowDrawable.b = dropdownSize;
        arrowDrawable.setBounds(0, 0, dropdownSize, dropdownSize);
        arrowDrawable.invalidateSelf();
        arrowDrawable.h(arrowDrawable.a.getResources().getDimensionPixelSize(R.dimen.material_drawer_account_header_dropdown_padding));
        arrowDrawable.b(selectionSubtextColor);
        textSwitcher.setImageDrawable(arrowDrawable);
        // Looks up the current avatar, the name and email fields and three small avatars in the
        // account area.
        headerBuilder.c = (BezelImageView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_current);
        headerBuilder.e = (TextView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_name);
        headerBuilder.f = (TextView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_email);
        headerBuilder.e.setTextColor(selectionTextColor);
        headerBuilder.f.setTextColor(selectionSubtextColor);
        headerBuilder.g_3 = (BezelImageView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_small_first);
        headerBuilder.h = (BezelImageView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_small_second);
        headerBuilder.i = (BezelImageView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_small_third);
        // The list may still be missing here when none was created above.
        if (headerBuilder.x == null) {
            headerBuilder.x = new ArrayList<>();
        }
        // distribute the selectable profiles over the four profile slots
        ib.b_2 activeProfile = headerBuilder.j;
        // No current profile yet: profiles whose a() is true fill j, k, l and m in list order; a
        // fifth or later such profile is left out.
        if (activeProfile == null) {
            int size = headerBuilder.x.size();
            int selectable = 0;
            for (int i = 0; i < size; i++) {
                // The size check guards against the list shrinking during the loop.
                if (headerBuilder.x.size() > i && headerBuilder.x.get(i).a()) {
                    if (selectable == 0 && headerBuilder.j == null) {
                        headerBuilder.j = headerBuilder.x.get(i);
                    } else if (selectable == 1 && headerBuilder.k == null) {
                        headerBuilder.k = headerBuilder.x.get(i);
                    } else if (selectable == 2 && headerBuilder.l == null) {
                        headerBuilder.l = headerBuilder.x.get(i);
                    } else if (selectable == 3 && headerBuilder.m == null) {
                        headerBuilder.m = headerBuilder.x.get(i);
                    }
                    selectable++;
                }
            }
        } else {
            // Keeps profiles that already sit in one of the four slots and fills empty slots from
            // the rest. Trace with slots {P1, null, null, null} and list [P1, P2, P3]: P1 is kept
            // in slot 0, P2 and P3 go onto unplaced, slot 1 pops P3, slot 2 pops P2, giving j =
            // P1, k = P3, l = P2, m = null.
            ib.b_2[] previousProfiles = {activeProfile, headerBuilder.k, headerBuilder.l, headerBuilder.m};
            ib.b_2[] keptProfiles = new ib.b_2[4];
            Stack<ib.b_2> unplaced = new Stack<>();
            // Only profiles whose a() is true take part.
            for (int i = 0; i < headerBuilder.x.size(); i++) {
                ib.b_2 candidate = headerBuilder.x.get(i);
                if (candidate.a()) {
                    boolean found = false;
                    for (int slot = 0; slot < 4; slot++) {
                        if (previousProfiles[slot] == candidate) {
                            keptProfiles[slot] = candidate;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        unplaced.push(candidate);
                    }
                }
            }
            // A slot with nothing kept and nothing left is skipped, so later slots move up instead
            // of leaving gaps.
            Stack<ib.b_2> ordered = new Stack<>();
            for (int slot = 0; slot < 4; slot++) {
                ib.b_2 next;
                if (keptProfiles[slot] != null) {
                    next = keptProfiles[slot];
                } else {
                    if (unplaced.isEmpty()) {
                        continue;
                    }
                    next = unplaced.pop();
                }
                ordered.push(next);
            }
            // Pushing onto one stack and popping into another reverses the order twice, so the
            // pops below come out in slot order.
            Stack<ib.b_2> reversed = new Stack<>();
            while (!ordered.empty()) {
                reversed.push(ordered.pop());
            }
            // Each slot takes the next popped profile, or null once the stack is empty.
            if (reversed.isEmpty()) {
                headerBuilder.j = null;
            } else {
                headerBuilder.j = reversed.pop();
            }
            if (reversed.isEmpty()) {
                headerBuilder.k = null;
            } else {
                headerBuilder.k = reversed.pop();
            }
            if (reversed.isEmpty()) {
                headerBuilder.l = null;
            } else {
                headerBuilder.l = reversed.pop();
            }
            if (reversed.isEmpty()) {
                headerBuilder.m = null;
            } else {
                headerBuilder.m = reversed.pop();
            }
        }
        headerBuilder.b();
        // When already linked to a drawer, the header entry in that drawer's list is replaced by a
        // fresh one holding the rebuilt view.
        d_2 attachedDrawer = headerBuilder.y;
        if (attachedDrawer != null) {
            View attachedHeader = headerBuilder.w;
            boolean headerDivider = headerBuilder.r;
            xa.c_2 headerAdapter = attachedDrawer.a.I;
            n_2 headerItems = headerAdapter.c;
            // The adapter is told about the removal at the header list's order offset, with the
            // number of items cleared.
            int order = headerAdapter.a.z(headerAdapter.b);
            bb.d_2 headerList = (bb.d_2) headerItems;
            int removedCount = headerList.b.size();
            // Clearing before adding keeps at most one header entry in the list.
            headerList.b.clear();
            wa.b_2 fastAdapter = headerList.a;
            if (fastAdapter != null) {
                fastAdapter.E(order, removedCount);
            }
            // Wraps the header view in a single list item, with the divider flag from r.
            xa.c_2<ib.a_2, ib.a_2> headerItemAdapter = attachedDrawer.a.I;
            ib.a_2[] containerItems = new ib.a_2[1];
            hb.f_2 containerItem = new hb.f_2();
            containerItem.i = attachedHeader;
            containerItem.k = headerDivider;
            containerItem.h = null;
            containerItem.j = 1;
            containerItems[0] = containerItem;
            headerItemAdapter.h(containerItems);
            // Top padding of the drawer list is set to 0 because the header already covers the
            // status bar area.
            ViewGroup drawerRecyclerGroup = attachedDrawer.a.G;
            drawerRecyclerGroup.setPadding(drawerRecyclerGroup.getPaddingLeft(), 0, attachedDrawer.a.G.getPaddingRight(),
                    attachedDrawer.a.G.getPaddingBottom());
        }
        // Drops the activity reference once the header is built.
        headerBuilder.o = null;
        // The drawer builder below takes this object as its header.
        this.drawerResult = new eb.a_2(headerBuilder);

        // navigation drawer
        eb.k_2 drawerBuilder = new eb.k_2();
        // The content root is the parent the drawer layout is placed into.
        drawerBuilder.d = (ViewGroup) findViewById(android.R.id.content);
        drawerBuilder.b = this;
        drawerBuilder.c = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // With F at -1 the selection search further down is skipped and E becomes -1.
        drawerBuilder.F = -1L;
        // i set true here is one of the two flags that later give the list and footer bottom
        // padding on API 21+.
        drawerBuilder.i = true;
        drawerBuilder.f = true;
        drawerBuilder.h = false;
        // With r false the header goes into the scrolling list rather than being pinned above it.
        drawerBuilder.q = this.drawerResult;
        drawerBuilder.r = false;
        drawerBuilder.s = true;
        drawerBuilder.O = true;
        drawerBuilder.D = false;
        drawerBuilder.f = true;
        drawerBuilder.A = true;
        // Read later for the hamburger toggle and navigation click, so toolbar must already be
        // assigned.
        drawerBuilder.g = toolbar;
        drawerBuilder.l = ResourcesCompat.getColor(getResources(), R.color.white, null);
        drawerBuilder.p = Gravity.START;
        // The four fixed entries in display order: help, share, rate, settings.
        ib.a_2[] drawerItems = new ib.a_2[4];
        hb.g_2 helpItem = new hb.g_2();
        helpItem.d = false;
        helpItem.A(R.string.help);
        helpItem.z(R.drawable.ic_help_);
        // Each entry handler starts its screen and returns false.
        helpItem.f = new d_2.a_2() {
            @Override
            public boolean a(View view, int position, ib.a_2 drawerItem) {
                try {
                    // Help reopens IntroActivity, the same screen shown on first launch.
                    Intent intent = new Intent(MainActivity.this, IntroActivity.class);
                    MainActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        };
        drawerItems[0] = helpItem;
        hb.g_2 shareItem = new hb.g_2();
        shareItem.d = false;
        shareItem.A(R.string.rtf);
        shareItem.z(R.drawable.ic_share_black_24dp);
        shareItem.f = new d_2.a_2() {
            @Override
            public boolean a(View view, int position, ib.a_2 drawerItem) {
                // Shares a plain-text message with this app's store address built from the package
                // name.
                final String appPackageName = getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out " + getString(R.string.app_name) + "App at: https://play.google.com/store/apps/details?id=" + appPackageName);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

                return false;
            }
        };
        drawerItems[1] = shareItem;
        hb.g_2 rateItem = new hb.g_2();
        rateItem.d = false;
        rateItem.A(R.string.ru);
        rateItem.z(R.drawable.ic_thumb_up_black_24dp);
        // Rate opens the same dialog handleAdCounter offers.
        rateItem.f = new d_2.a_2() {
            @Override
            public boolean a(View view, int position, ib.a_2 drawerItem) {
                showRateDialog();
                return false;
            }
        };
        drawerItems[2] = rateItem;
        hb.g_2 settingsItem = new hb.g_2();
        settingsItem.d = false;
        settingsItem.A(R.string.settings);
        settingsItem.z(R.drawable.ic_settings_);
        // The settings entry opens PolicyActivity.
        settingsItem.f = new d_2.a_2() {
            @Override
            public boolean a(View view, int position, ib.a_2 drawerItem) {
                try {
                    Intent intent = new Intent(MainActivity.this, PolicyActivity.class);
                    MainActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        };
        drawerItems[3] = settingsItem;
        // Adds the four entries to the builder's item list.
        drawerBuilder.J.h(drawerItems);
        // Saved state is used further down to restore the selection and the switched-content state
        // after recreation.
        drawerBuilder.S = savedInstanceState;
        // A builder may run only once: a is set true right after this check, so a second build
        // throws.
        if (drawerBuilder.a) {
            throw new RuntimeException("you must not reuse a DrawerBuilder builder");
        }
        Activity builderActivity = drawerBuilder.b;
        if (builderActivity == null) {
            throw new RuntimeException("please pass an activity");
        }
        // An activity is required before this point; it is cleared again at the end of the build.
        drawerBuilder.a = true;
        // The layout variant depends on whether the API level is below 21.
        if (drawerBuilder.j == null) {
            int sdk = Build.VERSION.SDK_INT;
            drawerBuilder.j = (DrawerLayout) builderActivity.getLayoutInflater()
                    .inflate(sdk < 21 ? R.layout.material_drawer_fits_not : R.layout.material_drawer, drawerBuilder.d, false);
        }
        // Content root of this activity, used below for window flags and the toggle.
        Activity contentActivity = drawerBuilder.b;
        ViewGroup content = (ViewGroup) contentActivity.findViewById(android.R.id.content);
        ViewGroup rootView = drawerBuilder.d;
        boolean translucentStatusBar = drawerBuilder.f;
        ViewGroup drawerContainer = drawerBuilder.j;
        // The drawer layout becomes the container for the activity content.
        if (drawerContainer == null) {
            throw new RuntimeException("please pass a container");
        }
        // move the activity content into the drawer layout
        View contentView = rootView.getChildAt(0);
        // Takes the first child of the content root, which is the layout set by setContentView,
        // and reparents it at full size into the drawer layout, which then fills the root itself.
        rootView.removeView(contentView);
        drawerContainer.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
        rootView.addView(drawerContainer, new ViewGroup.LayoutParams(-1, -1));
        // With f true on API 21+ the window draws the system bar backgrounds and the status bar
        // color becomes 0, which is fully transparent, so the header shows beneath it.
        if (translucentStatusBar && Build.VERSION.SDK_INT >= 21) {
            contentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (translucentStatusBar && Build.VERSION.SDK_INT >= 21) {
            nb.a_2.f(contentActivity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            contentActivity.getWindow().setStatusBarColor(0);
        }
        Activity toggleActivity = drawerBuilder.b;
        eb.e_2 toolbarClickListener = new eb.e_2(drawerBuilder);
        // A toggle is only created when s is true, none exists yet and a toolbar is set; it starts
        // at position 1 when the drawer is open and 0 when closed.
        if (drawerBuilder.s && drawerBuilder.t == null) {
            Toolbar builderToolbar = drawerBuilder.g;
            if (builderToolbar != null) {
                f.c_2 newToggle = new eb.f_2(drawerBuilder, toggleActivity, drawerBuilder.j, builderToolbar,
                        R.string.material_drawer_open, R.string.material_drawer_close);
                drawerBuilder.t = newToggle;
                newToggle.f(newToggle.b.isDrawerOpen(Gravity.START) ? 1.0F : 0.0F);
                if (newToggle.f) {
                    newToggle.e(newToggle.c, newToggle.b.isDrawerOpen(Gravity.START) ? newToggle.h : newToggle.g);
                }
            }
        }
        // The toolbar's navigation button and the toggle share one click listener.
        Toolbar navigationToolbar = drawerBuilder.g;
        if (navigationToolbar != null) {
            navigationToolbar.setNavigationOnClickListener(toolbarClickListener);
        }
        // Without a toggle the drawer layout gets a different listener from the builder.
        f.c_2 drawerToggle = drawerBuilder.t;
        if (drawerToggle != null) {
            drawerToggle.i = toolbarClickListener;
            drawerBuilder.j.addDrawerListener(drawerToggle);
        } else {
            drawerBuilder.j.addDrawerListener(new eb.g_2(drawerBuilder));
        }
        // The slider panel is inflated and given the theme's drawer background color.
        drawerBuilder.k = (ScrimInsetsRelativeLayout) drawerBuilder.b.getLayoutInflater()
                .inflate(R.layout.material_drawer_slider, drawerBuilder.j, false);
        drawerBuilder.k.setBackgroundColor(nb.a_2.e(drawerBuilder.b, R.attr.material_drawer_background,
                R.color.material_drawer_background));
        // Gravity and width of the slider inside the drawer layout are set on its layout params.
        DrawerLayout.LayoutParams sliderParams = (DrawerLayout.LayoutParams) drawerBuilder.k.getLayoutParams();
        if (sliderParams != null) {
            sliderParams.gravity = drawerBuilder.p;
            Integer gravity = drawerBuilder.p;
            // Right or end drawers swap the margins; p is START here, so this branch is skipped.
            if (gravity != null && (gravity.intValue() == Gravity.RIGHT || drawerBuilder.p.intValue() == Gravity.END)) {
                sliderParams.rightMargin = 0;
                sliderParams.setMarginEnd(0);
                sliderParams.leftMargin = drawerBuilder.b.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin);
                sliderParams.setMarginEnd(drawerBuilder.b.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin));
            }
            // A width of -1 or below means the slider falls back to the computed width value.
            int sliderWidth = drawerBuilder.o;
            sliderParams.width = sliderWidth <= -1 ? jb.c_2.b(drawerBuilder.b) : sliderWidth;
            drawerBuilder.k.setLayoutParams(sliderParams);
        }
        // Below API 21 a shadow drawable is set; in left-to-right layouts a START drawer gets the
        // right-edge shadow, in right-to-left layouts a non-START drawer does.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 21 && drawerBuilder.j != null) {
            View builderRoot = drawerBuilder.d;
            WeakHashMap<View, String> transitionNames = r_2.a;
            int layoutDirection = builderRoot.getLayoutDirection();
            int shadowRes = R.drawable.material_drawer_shadow_left;
            DrawerLayout shadowLayout;
            if (layoutDirection == 0) {
                shadowLayout = drawerBuilder.j;
                if (drawerBuilder.p.intValue() == Gravity.START) {
                    shadowRes = R.drawable.material_drawer_shadow_right;
                }
            } else {
                shadowLayout = drawerBuilder.j;
                if (drawerBuilder.p.intValue() != Gravity.START) {
                    shadowRes = R.drawable.material_drawer_shadow_right;
                }
            }
            shadowLayout.setDrawerShadow(shadowRes, drawerBuilder.p);
        }
        // The list is created only when none was given; it gets the builder's item animator and
        // layout manager and draws into its padding.
        View recyclerContainer = drawerBuilder.G;
        if (recyclerContainer == null) {
            recyclerContainer = LayoutInflater.from(drawerBuilder.b).inflate(R.layout.material_drawer_recycler_view, drawerBuilder.k, false);
            drawerBuilder.G = (RecyclerView) recyclerContainer.findViewById(R.id.material_drawer_recycler_view);
            drawerBuilder.G.setItemAnimator(drawerBuilder.M);
            drawerBuilder.G.setFadingEdgeLength(0);
            drawerBuilder.G.setClipToPadding(false);
            drawerBuilder.G.setLayoutManager(drawerBuilder.c);
            // Top padding comes from nb.a_2.c with false.
            int topPadding = nb.a_2.c(drawerBuilder.b, false);
            int orientation = drawerBuilder.b.getResources().getConfiguration().orientation;
            int bottomPadding;
            // On API 21+ with h or i set, portrait (orientation 1) gets bottom padding from
            // nb.a_2.b, landscape (2) only when the screen is not a phone, and any other
            // orientation none.
            if ((drawerBuilder.h || drawerBuilder.i) && sdkInt >= 21) {
                if (orientation != 1) {
                    if (orientation != 2) {
                        bottomPadding = 0;
                    } else {
                        Context builderContext = drawerBuilder.b;
                        WindowManager windowManager = (WindowManager) builderContext.getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics metrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        Configuration configuration = builderContext.getResources().getConfiguration();
                        int widthPixels = metrics.widthPixels;
                        int heightPixels = metrics.heightPixels;
                        // A phone here means a non-square screen whose smallest width is under
                        // 600dp: a 1920x1080 landscape screen with smallest width 360dp gets no
                        // bottom padding.
                        boolean isPhone = widthPixels != heightPixels && configuration.smallestScreenWidthDp < 600;
                        // no navigation bar padding on a phone in landscape
                        if (isPhone && widthPixels >= heightPixels) {
                            // Phones in landscape skip the bottom padding.
                            bottomPadding = 0;
                        } else {
                            bottomPadding = nb.a_2.b(drawerBuilder.b);
                        }
                    }
                } else {
                    bottomPadding = nb.a_2.b(drawerBuilder.b);
                }
            } else {
                bottomPadding = 0;
            }
            drawerBuilder.G.setPadding(0, topPadding, 0, bottomPadding);
        }
        // The list takes weight 1 so it fills the space left by any header or footer.
        LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(-1, -1);
        recyclerParams.weight = 1.0F;
        drawerBuilder.k.addView(recyclerContainer, recyclerParams);
        // l was set to white above, so the slider background is white and the m and n fallbacks
        // are not used.
        int sliderBackgroundColor = drawerBuilder.l;
        if (sliderBackgroundColor != 0) {
            drawerBuilder.k.setBackgroundColor(sliderBackgroundColor);
        } else {
            int sliderBackgroundColorRes = drawerBuilder.m;
            if (sliderBackgroundColorRes == -1) {
                int sliderBackgroundRes = drawerBuilder.n;
                if (sliderBackgroundRes != -1) {
                    View slider = drawerBuilder.k;
                    Drawable sliderBackground = ContextCompat.getDrawable(slider.getContext(), sliderBackgroundRes);
                    WeakHashMap<View, String> transitionNames = r_2.a;
                    slider.setBackground(sliderBackground);
                }
            } else {
                drawerBuilder.k.setBackgroundColor(ContextCompat.getColor(drawerBuilder.b, sliderBackgroundColorRes));
            }
        }
        // With r false the header view is used as a list header u with divider flag v and w true;
        // with r true it would become the pinned header x.
        eb.a_2 accountHeader = drawerBuilder.q;
        if (accountHeader != null) {
            // r is false here, so the else branch runs.
            if (drawerBuilder.r) {
                drawerBuilder.x = accountHeader.a.w;
            } else {
                eb.b_2 accountHeaderBuilder = accountHeader.a;
                drawerBuilder.u = accountHeaderBuilder.w;
                drawerBuilder.v = accountHeaderBuilder.r;
                drawerBuilder.w = true;
            }
        }
        // sticky header
        if (drawerBuilder.x != null) {
            // A pinned header sits at the top of the slider with the list placed below it; the
            // list then has no padding of its own.
            RelativeLayout.LayoutParams stickyHeaderParams = new RelativeLayout.LayoutParams(-1, -2);
            stickyHeaderParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
            drawerBuilder.x.setId(R.id.material_drawer_sticky_header);
            drawerBuilder.k.addView(drawerBuilder.x, 0, stickyHeaderParams);
            RelativeLayout.LayoutParams belowHeaderParams = (RelativeLayout.LayoutParams) drawerBuilder.G.getLayoutParams();
            belowHeaderParams.addRule(RelativeLayout.BELOW, R.id.material_drawer_sticky_header);
            drawerBuilder.G.setLayoutParams(belowHeaderParams);
            drawerBuilder.x.setBackgroundColor(nb.a_2.e(drawerBuilder.b, R.attr.material_drawer_background,
                    R.color.material_drawer_background));
            // y adds a 4dp shadow: elevation on API 21+, a separate shadow view below the header
            // on older levels.
            if (drawerBuilder.y) {
                if (sdkInt >= 21) {
                    drawerBuilder.x.setElevation(nb.a_2.a(4.0F, drawerBuilder.b));
                } else {
                    View headerShadow = new View(drawerBuilder.b);
                    headerShadow.setBackgroundResource(R.drawable.material_drawer_shadow_bottom);
                    drawerBuilder.k.addView(headerShadow, -1, (int) nb.a_2.a(4.0F, drawerBuilder.b));
                    RelativeLayout.LayoutParams headerShadowParams = (RelativeLayout.LayoutParams) headerShadow.getLayoutParams();
                    headerShadowParams.addRule(RelativeLayout.BELOW, R.id.material_drawer_sticky_header);
                    headerShadow.setLayoutParams(headerShadowParams);
                }
            }
            drawerBuilder.G.setPadding(0, 0, 0, 0);
        }
        // A list header needs the list; building one without it throws.
        View drawerHeaderView = drawerBuilder.u;
        if (drawerHeaderView != null) {
            if (drawerBuilder.G == null) {
                throw new RuntimeException("can't use a headerView without a recyclerView");
            }
            // w is true here, so the item gets j = 1; otherwise 3.
            if (drawerBuilder.w) {
                xa.c_2<ib.a_2, ib.a_2> headerItemAdapter = drawerBuilder.I;
                ib.a_2[] headerContainerItems = new ib.a_2[1];
                hb.f_2 headerContainerItem = new hb.f_2();
                headerContainerItem.i = drawerHeaderView;
                headerContainerItem.h = null;
                headerContainerItem.k = drawerBuilder.v;
                headerContainerItem.j = 1;
                headerContainerItems[0] = headerContainerItem;
                headerItemAdapter.h(headerContainerItems);
            } else {
                xa.c_2<ib.a_2, ib.a_2> headerItemAdapter = drawerBuilder.I;
                ib.a_2[] headerContainerItems = new ib.a_2[1];
                hb.f_2 headerContainerItem = new hb.f_2();
                headerContainerItem.i = drawerHeaderView;
                headerContainerItem.h = null;
                headerContainerItem.k = drawerBuilder.v;
                headerContainerItem.j = 3;
                headerContainerItems[0] = headerContainerItem;
                headerItemAdapter.h(headerContainerItems);
            }
            // Top padding of the list is set to 0 once the header is its first item.
            ViewGroup headerRecycler = drawerBuilder.G;
            headerRecycler.setPadding(headerRecycler.getPaddingLeft(), 0, drawerBuilder.G.getPaddingRight(),
                    drawerBuilder.G.getPaddingBottom());
        }
        // sticky footer
        eb.h_2 footerClickListener = new eb.h_2(drawerBuilder);
        // Footer entries, when N has any, are built into a vertical layout with an optional
        // divider on top.
        Context sliderContext = drawerBuilder.k.getContext();
        List<ib.a_2> footerItems = drawerBuilder.N;
        if (footerItems != null && footerItems.size() > 0) {
            LinearLayout footer = new LinearLayout(sliderContext);
            footer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            footer.setOrientation(1);
            footer.setBackgroundColor(nb.a_2.e(sliderContext, R.attr.material_drawer_background,
                    R.color.material_drawer_background));
            // A is true here, so a 1dp divider line in the theme divider color sits above the
            // footer entries.
            if (drawerBuilder.A) {
                LinearLayout divider = new LinearLayout(sliderContext);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, -2);
                divider.setMinimumHeight((int) nb.a_2.a(1.0F, sliderContext));
                divider.setOrientation(1);
                divider.setBackgroundColor(nb.a_2.e(sliderContext, R.attr.material_drawer_divider,
                        R.color.material_drawer_divider));
                footer.addView(divider, dividerParams);
            }
            // Each footer entry view is tagged with its item and gets the shared click listener
            // only when the item is enabled.
            for (ib.a_2 footerItem : drawerBuilder.N) {
                View footerItemView = footerItem.p(footer.getContext(), footer);
                footerItemView.setTag(footerItem);
                if (footerItem.isEnabled()) {
                    footerItemView.setOnClickListener(footerClickListener);
                }
                footer.addView(footerItemView);
                int verticalPadding = footerItemView.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.material_drawer_vertical_padding);
                footerItemView.setPadding(verticalPadding, 0, verticalPadding, 0);
            }
            // The finished footer becomes z and is pinned below.
            footer.setPadding(0, 0, 0, 0);
            drawerBuilder.z = footer;
        }
        // A pinned footer sits at the bottom with the list placed above it; the list's bottom
        // padding becomes the drawer padding dimen.
        if (drawerBuilder.z != null) {
            RelativeLayout.LayoutParams stickyFooterParams = new RelativeLayout.LayoutParams(-1, -2);
            stickyFooterParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            drawerBuilder.z.setId(R.id.material_drawer_sticky_footer);
            drawerBuilder.k.addView(drawerBuilder.z, stickyFooterParams);
            // With h or i set the footer adds bottom padding from nb.a_2.b.
            if (drawerBuilder.h || drawerBuilder.i) {
                drawerBuilder.z.setPadding(0, 0, 0, nb.a_2.b(sliderContext));
            }
            RelativeLayout.LayoutParams aboveFooterParams = (RelativeLayout.LayoutParams) drawerBuilder.G.getLayoutParams();
            aboveFooterParams.addRule(RelativeLayout.ABOVE, R.id.material_drawer_sticky_footer);
            drawerBuilder.G.setLayoutParams(aboveFooterParams);
            // C adds a shadow view above the footer.
            if (drawerBuilder.C) {
                drawerBuilder.B = new View(sliderContext);
                drawerBuilder.B.setBackgroundResource(R.drawable.material_drawer_shadow_top);
                drawerBuilder.k.addView(drawerBuilder.B, -1,
                        sliderContext.getResources().getDimensionPixelSize(R.dimen.material_drawer_sticky_footer_elevation));
                RelativeLayout.LayoutParams footerShadowParams = (RelativeLayout.LayoutParams) drawerBuilder.B.getLayoutParams();
                footerShadowParams.addRule(RelativeLayout.ABOVE, R.id.material_drawer_sticky_footer);
                drawerBuilder.B.setLayoutParams(footerShadowParams);
            }
            ViewGroup footerRecycler = drawerBuilder.G;
            footerRecycler.setPadding(footerRecycler.getPaddingLeft(), drawerBuilder.G.getPaddingTop(), drawerBuilder.G.getPaddingRight(),
                    sliderContext.getResources().getDimensionPixelSize(R.dimen.material_drawer_padding));
        }
        // D is false here, so the selection stays single.
        wa.b_2 drawerAdapter = drawerBuilder.H;
        boolean multiSelect = drawerBuilder.D;
        ab.c_2 selectExtension = drawerAdapter.j;
        selectExtension.b = multiSelect;
        if (multiSelect) {
            selectExtension.c = false;
            selectExtension.d = true;
        }
        // The list receives the drawer adapter only after all list padding above is set.
        drawerBuilder.G.setAdapter(drawerAdapter);
        // E stays 0 until set here; with F at -1 the search is skipped and E becomes -1.
        if (drawerBuilder.E == 0) {
            long selectedIdentifier = drawerBuilder.F;
            if (selectedIdentifier != 0L) {
                int selectedPosition = -1;
                // Any other non-zero F is looked up by identifier across the adapter's items, and
                // E stays -1 when none matches.
                if (selectedIdentifier != -1L) {
                    for (int i = 0; i < drawerBuilder.b().g; i++) {
                        if (((ib.a_2) drawerBuilder.b().x(i)).e() == selectedIdentifier) {
                            selectedPosition = i;
                            break;
                        }
                    }
                }
                drawerBuilder.E = selectedPosition;
            }
        }
        // With a list header and E at 0 the selection moves to 1 so it skips the header; E is -1
        // here, so it does not change.
        if (drawerBuilder.u != null && drawerBuilder.E == 0) {
            drawerBuilder.E = 1;
        }
        // The adapter's selection is reset and then set at position E without notifying listeners.
        drawerBuilder.H.j.m();
        wa.b_2 selectionAdapter = drawerBuilder.H;
        int selection = drawerBuilder.E;
        selectionAdapter.j.p(selection, false, false);
        wa.b_2 listenerAdapter = drawerBuilder.H;
        // Item click and long-click listeners from the builder are installed on the adapter.
        listenerAdapter.l = new eb.i_2(drawerBuilder);
        listenerAdapter.m = new eb.j_2(drawerBuilder);
        RecyclerView drawerRecycler = drawerBuilder.G;
        if (drawerRecycler != null) {
            drawerRecycler.scrollToPosition(0);
        }
        // After recreation, the list selection is restored under "_selection" and the pinned
        // footer selection under "bundle_sticky_footer_selection" (-1 when missing).
        if (drawerBuilder.S != null) {
            drawerBuilder.H.j.m();
            drawerBuilder.H.J(drawerBuilder.S, "_selection");
            eb.l_2.b(drawerBuilder, drawerBuilder.S.getInt("bundle_sticky_footer_selection", -1), null);
        }
        // Wraps the finished builder; the header is linked back to it through y.
        d_2 drawer = new d_2(drawerBuilder);
        eb.a_2 builderHeader = drawerBuilder.q;
        if (builderHeader != null) {
            builderHeader.a.y = drawer;
        }
        // When saved state says the content was switched, the header switches it again for this
        // activity.
        Bundle state = drawerBuilder.S;
        if (state != null && state.getBoolean("bundle_drawer_content_switched", false)) {
            eb.a_2 switchedHeader = drawerBuilder.q;
            Activity switchActivity = drawerBuilder.b;
            switchedHeader.a.g(switchActivity);
        }
        // The activity reference is dropped once building is done.
        drawerBuilder.b = null;
        drawerBuilder.k.setId(R.id.material_drawer_slider_layout);
        // The slider goes in at index 1 so it lies above the content view at index 0.
        drawerBuilder.j.addView(drawerBuilder.k, 1);
        resultDrawer = drawer;
        // The toggle is synced once with the drawer's open state and then marked so this runs only
        // once.
        f.c_2 toggle = drawerBuilder.t;
        if (!toggle.f) {
            toggle.e(toggle.c, toggle.b.isDrawerOpen(Gravity.START) ? toggle.h : toggle.g);
            toggle.f = true;
        }
    }

    /**
     * Builds and opens the rating dialog with the submit, cancel and later labels, the title
     * "<submit> <app name>", a description, a comment hint, the app colors and a slide animation.
     * Any exception is only logged, so a failure just leaves the dialog closed.
     */
    public final void showRateDialog() {
        try {
            // Labels and colors are written straight into the builder's data object before the
            // dialog is built.
            sa.a_2.a_3 builder = new sa.a_2.a_3();
            sa.a_2.a_3.a_4 dialogData = builder.n;
            sa.f_2 positiveText = dialogData.t;
            positiveText.o = R.string.submit;
            positiveText.n = null;
            sa.f_2 negativeText = dialogData.u;
            negativeText.o = R.string.cancel;
            negativeText.n = null;
            sa.f_2 neutralText = dialogData.v;
            neutralText.o = R.string.later;
            neutralText.n = null;
            // Number settings passed to the builder; their meaning is not visible from here.
            builder.c(5);
            builder.b(0);
            builder.f(4);
            // The title joins the submit label and the app name with a space.
            builder.g(getString(R.string.submit) + " " + getString(R.string.app_name));
            sa.a_2.a_3.a_4 styleData = builder.n;
            sa.f_2 descriptionText = styleData.x;
            descriptionText.o = R.string.rate_desc;
            descriptionText.n = null;
            styleData.A = false;
            styleData.B = R.color.colorAccent;
            styleData.C = R.color.text_color;
            styleData.D = R.color.text_color_black;
            styleData.E = R.color.text_color;
            sa.f_2 hintText = styleData.z;
            hintText.o = R.string.rate_comment_hint;
            hintText.n = null;
            styleData.F = R.color.text_color_light;
            styleData.G = R.color.gnt_gray;
            styleData.H = R.color.gray_light;
            styleData.I = R.color.white;
            styleData.J = R.style.MyDialogSlideHorizontalAnimation;
            styleData.M = styleData.L = Boolean.FALSE;
            // Builds the dialog for this activity and opens it.
            builder.a(this).a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back handling in order: the exit dialog when an exit ad is loaded, otherwise close an open
     * drawer, otherwise return from a later tab to the first, otherwise the default back action.
     * Exceptions are only logged.
     */
    @Override
    public void onBackPressed() {
        try {
            // With an exit ad loaded, back never reaches the drawer or tab steps; the dialog gets
            // an ExitHandler as its exit listener.
            NativeAd nativeAd = exitAd;
            if (nativeAd != null) {
                ExitDialogListener listener = new ExitHandler(this);
                ExitDialog exitDialog = new ExitDialog();
                exitDialog.exitListener = listener;
                exitDialog.nativeAd = nativeAd;
                exitDialog.show(getSupportFragmentManager(), "exit_app");
            } else {
                // The drawer is checked only when one was built.
                d_2 drawer = this.resultDrawer;
                if (drawer != null) {
                    eb.k_2 drawerBuilder = drawer.a;
                    DrawerLayout drawerLayout = drawerBuilder.j;
                    // close the drawer when it is open
                    if (drawerLayout != null && drawerBuilder.k != null ? drawerLayout.isDrawerOpen(drawerBuilder.p.intValue()) : false) {
                        this.resultDrawer.a();
                        return;
                    }
                }
                // Tab 0 is the home page; from any later tab back returns there instead of
                // leaving.
                ViewPager2 pager = viewPager;
                if (pager != null && pager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(0);
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets up the screen: on first launch it hands over to IntroActivity and finishes; otherwise
     * it builds toolbar, buttons, drawer, tabs and ads and routes the start intent. The toolbar is
     * set before setupDrawer and currentActivity before the ads, because both read those fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_main);


        // "AppIntro" defaults to true, so a fresh install goes to the intro until that value is
        // stored false.
        SharedPreferences sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        boolean firstInstall = sharedPreferences.getBoolean("AppIntro", true);

        // The layout is already set, but finishing leaves the rest of the setup undone for this
        // instance.
        if (firstInstall) {
            Intent i = new Intent(MainActivity.this, IntroActivity.class);
            MainActivity.this.startActivity(i);
            finish();

        } else {
            // A missing toolbar or action bar is only logged; the up and home display options need
            // the action bar.
            try {
                toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

                androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }

                if (actionBar != null) {
                    actionBar.setDisplayShowHomeEnabled(true);
                }

                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.app_name));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set before the ad code below, which loads through currentActivity.
            MyApplication.currentActivity = this;

            // The badge starts hidden; updateView and onResume show it.
            historyBadge = findViewById(R.id.historyBadge);
            historyBadge.setVisibility(View.GONE);
            ImageView btnGoToFacebook = findViewById(R.id.openFacebook);
            ImageView btnShowHistory = findViewById(R.id.ivHistory);

            // Opens the Facebook app, then the Lite app if that fails, and shows the no_face toast
            // when both fail.
            btnGoToFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String newUrl = "";
                    try {
                        // An exception here, such as no launch intent for the package, moves on to
                        // the Lite package.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                        startActivity(launchIntent);
                    } catch (Exception e) {


                        try {
                            newUrl = "com.facebook.lite";
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(newUrl);
                            startActivity(launchIntent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            Log.i("d", "Facebook does not exist!");
                            Toast.makeText(MainActivity.this, R.string.no_face, Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });
            // Opens the download history, showing a loaded interstitial first and starting
            // DownloadingActivity from the ad callbacks.
            btnShowHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a loaded ad the history opens at once.
                    if (MainActivity.this.interstitialAd != null) {
                        MainActivity.this.interstitialAd.show(MyApplication.currentActivity);
                        // Dismissal and show failure both lead to DownloadingActivity, so the user
                        // reaches the history either way.
                        MainActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {


                            /**
                             * Called when the ad failed to show full screen content.
                             */
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("SplashActivity", "The ad failed to show.");
                                // Show failure opens the history as well.
                                Intent intent2 = new Intent(MainActivity.this,
                                        DownloadingActivity.class);
                                MainActivity.this.startActivity(intent2);
                            }

                            /**
                             * Called when ad is shown.
                             */
                            @Override
                            public void onAdShowedFullScreenContent() {

                                // Set the ad reference to null so you don't show the ad a second time.
                                interstitialAd = null;
                                Log.d("SplashActivity", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal opens the history.
                                Intent intent2 = new Intent(MainActivity.this,
                                        DownloadingActivity.class);
                                MainActivity.this.startActivity(intent2);
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivity.this,
                                DownloadingActivity.class);

                        MainActivity.this.startActivity(intent);
                    }

                    // Opening the history acknowledges new downloads, so the badge and fetchAdded
                    // flag are cleared.
                    historyBadge.setVisibility(View.GONE);
                    AppConstants.fetchAdded = false;


                }
            });

            // Runs after setContentView and the toolbar set-up, which it relies on.
            setupDrawer(savedInstanceState);
            Intent intent = getIntent();
            // Only the fromNotification and fromClipboard keys set flags here; fromShareActivity
            // is handled by onNewIntent, which is called further down.
            if (intent != null)
                try {
                    if (intent.getExtras() != null) {
                        for (String key : intent.getExtras().keySet()) {
                            String value = intent.getExtras().getString(key);
                            Log.d("SplashScreen", "Key: " + key + " Value: " + value);
                            if (key.equalsIgnoreCase("fromNotification")) {
                                try {
                                    fromNotification = intent.getBooleanExtra("fromNotification", false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (key.equalsIgnoreCase("fromClipboard")) {
                                try {
                                    fromClipboard = intent.getBooleanExtra("fromClipboard", false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // Used by checkClipboard to read the current clip.
            clipboardManager = (ClipboardManager) MainActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);

            tabLayout = findViewById(R.id.tabs);
            viewPager = findViewById(R.id.viewpager);

            // The adapter supplies both the pages and the tab titles.
            HomeTabsAdapter homeTabsAdapter = new HomeTabsAdapter(this);
            viewPager.setAdapter(homeTabsAdapter);

            // link the tabs with the pager
            TabLayout tabs = tabLayout;
            // Links the tabs to the pager by hand: it throws if already attached or if the pager
            // has no adapter, then wires page changes to the tabs, tab selection to the pager and
            // adapter changes to the tab list.
            ViewPager2 pager = viewPager;
            // Each tab's text comes from the adapter's tabTitles at its position.
            com.google.android.material.tabs.c_2 mediator = new com.google.android.material.tabs.c_2(tabs, pager,
                    new com.google.android.material.tabs.c_2.b_2() {
                        // Each tab is titled from the adapter's titles.
                        @Override
                        public void onConfigureTab(TabLayout.Tab tab, int position) {
                            tab.setText(homeTabsAdapter.tabTitles[position]);
                        }
                    });
            // e marks an attached mediator, so attaching twice throws.
            if (mediator.e) {
                throw new IllegalStateException("TabLayoutMediator is already attached");
            }
            // The pager must have its adapter set first, as done just above.
            mediator.d = pager.getAdapter();
            if (mediator.d == null) {
                throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
            }
            // Marked attached before any callback is registered.
            mediator.e = true;
            // Pager scrolls move the tab indicator.
            com.google.android.material.tabs.c_2.c_3 pageChangeCallback = new com.google.android.material.tabs.c_2.c_3(tabs);
            pager.registerOnPageChangeCallback(pageChangeCallback);
            com.google.android.material.tabs.c_2.d_2 tabSelectedListener = new com.google.android.material.tabs.c_2.d_2(pager, true);
            tabs.addOnTabSelectedListener(tabSelectedListener);
            // Adapter data changes go to the mediator through this observer.
            com.google.android.material.tabs.c_2.a_2 adapterObserver = mediator.new a_2();
            mediator.d.registerAdapterDataObserver(adapterObserver);
            mediator.a();
            // Puts the tab indicator on the pager's current page.
            tabs.setScrollPosition(pager.getCurrentItem(), 0.0F, true, true);
            // Listener with empty methods; tab taps are handled by the mediator's listener above.
            TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            tabLayout.addOnTabSelectedListener(tabListener);
            // Either tab being missing throws from requireNonNull, and the exception is only
            // logged.
            try {

                Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(tabIcons[0]);
                Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(tabIcons[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // homeFragment is only set when page 0 is the current page and its fragment already
            // exists.
            try {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
                if (viewPager.getCurrentItem() == 0 && fragment != null) {
                    homeFragment = (UrlDownloadFragment) fragment;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Routes the start intent: a notification opens the history, a clipboard launch
            // selects the link tab and stores the "url" extra as pendingUrl, and a Facebook share
            // selects the link tab unless the Clipboard service is running.
            try {
                if (fromNotification) {
                    Intent intent2 = new Intent(this, DownloadingActivity.class);
                    startActivity(intent2);
                } else if (fromClipboard) {
                    viewPager.setCurrentItem(0, true);
                    Objects.requireNonNull(tabLayout.getTabAt(0)).select();
                    // The intent comes from getIntent above.
                    String text = intent.getStringExtra("url");

                    Log.i(TAG, "fromClipboard and url = " + text);
                    // Kept for onRequestPermissionsResult and the link tab to pick up.
                    pendingUrl = text;

                } else if (fromFacebook) {
                    // With the Clipboard service running the tab is not switched here.
                    boolean serviceRunning = UrlDownloadFragment.isServiceRunning(Clipboard.class, MainActivity.this);


                    if (!serviceRunning) {
                        viewPager.setCurrentItem(0, true);
                        Objects.requireNonNull(tabLayout.getTabAt(0)).select();
                        Log.i(TAG, "fromFace and url = " + this.pendingUrl);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A link shared to the app while it was not running arrives here, not in onNewIntent.
            if (intent != null && intent.hasExtra("fromShareActivity")) onNewIntent(intent);


            // Banner container; its children are cleared before the new banner is added so only
            // one banner shows.
            adContainer = findViewById(R.id.ad_view_container);

            // Ad unit id comes from the banner_home_footer string.
            bannerAd = new AdView(MainActivity.this);
            bannerAd.setAdUnitId(getString(R.string.banner_home_footer));

            adContainer.removeAllViews();
            adContainer.addView(bannerAd);
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            // Display metrics give the density and the fallback width.
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // Pixels per dp, used to turn the width into dp.
            float density = outMetrics.density;

            // Zero until the container has been laid out, which is normally the case this early in
            // onCreate.
            float adWidthPixels = adContainer.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Adaptive sizes take dp: a 1080px width at density 2.625 gives 411dp.
            int adWidth = (int) (adWidthPixels / density);

            // Get adaptive ad size and initialize ad view.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            // Size is set before the ad is loaded.
            bannerAd.setAdSize(adSize);
            // MainBannerAdListener receives this banner's load events.
            bannerAd.setAdListener(new MainBannerAdListener(this));
            // A plain request with no extra targeting.
            final AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);

            // native ad loader
            AppCompatActivity context = MyApplication.currentActivity;
            // Native ads load for the admob_native unit through currentActivity as context.
            String nativeAdUnitId = getString(R.string.admob_native);
            // Throws when the context is null, with the message given.
            com.google.android.gms.common.internal.d_2.i(context, "context cannot be null");
            jk clientFactory = lk.f.b;
            tv adapterCreator = new tv();
            // Loader builder created for this context and unit id.
            bl adLoaderBuilder = (bl) new hk(clientFactory, context, nativeAdUnitId, adapterCreator).d(context, false);
            MainNativeAdListener nativeAdListener = new MainNativeAdListener(this);
            // Each setup call that throws RemoteException is logged and skipped, so the loader is
            // built with whatever was set.
            try {
                adLoaderBuilder.n2(new by(nativeAdListener));
            } catch (RemoteException e) {
                t0_2.j("Failed to add google native ad listener", e);
            }
            MainAdListener nativeLoadListener = new MainAdListener(this);
            try {
                adLoaderBuilder.Y2(new nj(nativeLoadListener));
            } catch (RemoteException e) {
                t0_2.j("Failed to set AdListener.", e);
            }
            try {
                // Native ad options object passed to the builder.
                adLoaderBuilder.n1(new tp(4, false, -1, false, 1, null, false, 0));
            } catch (RemoteException e) {
                t0_2.j("Failed to specify native ad options", e);
            }
            // When building throws, a loader over an empty object is used instead, so the load
            // below still has something to call.
            p5.d_2 adLoader;
            try {
                adLoader = new p5.d_2(context, adLoaderBuilder.b(), uj.a);
            } catch (RemoteException e) {
                t0_2.g("Failed to build AdLoader.", e);
                bn emptyLoader = new bn();
                adLoader = new p5.d_2(context, new an(emptyLoader), uj.a);
            }
            // Request builder for the native ad; one entry is added to its list before the request
            // is made.
            sm nativeRequestBuilder = new sm();
            nativeRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            tm nativeAdRequest = new tm(nativeRequestBuilder);
            // Starts the native load; a RemoteException is logged and no ad arrives.
            try {
                adLoader.c.K2(adLoader.a.a(adLoader.b, nativeAdRequest));
            } catch (RemoteException e) {
                t0_2.g("Failed to load ad.", e);
            }


            // Preloads an interstitial, subject to the download counter in loadInterstitial.
            loadInterstitial(false);
        }

    }

    /**
     * when resume Activity like come from other app
     */
    @Override
    public void onNewIntent(Intent intent) {
        // Reads the same extras as onCreate and also handles a shared link under
        // "fromShareActivity", then routes the intent the same way. onCreate also calls this
        // method for a start intent that carries the share key.
        super.onNewIntent(intent);

        // Each extra is read as a string for logging; the boolean flags are read again with
        // getBooleanExtra.
        if (intent != null)
            try {
                if (intent.getExtras() != null) {
                    for (String key : intent.getExtras().keySet()) {
                        String value = intent.getExtras().getString(key);
                        Log.d("SplashScreen", "Key: " + key + " Value: " + value);
                        if (key.equalsIgnoreCase("fromNotification")) {
                            try {
                                fromNotification = intent.getBooleanExtra("fromNotification", false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (key.equalsIgnoreCase("fromClipboard")) {
                            try {
                                fromClipboard = intent.getBooleanExtra("fromClipboard", false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (key.equalsIgnoreCase("fromShareActivity")) {
                            // A shared text counts as a Facebook link when it contains any of
                            // these four host strings; the test is case-sensitive.
                            if (value != null && (value.contains("facebook.com") || value.contains("fb.watch")
                                    || value.contains("fb.com") || value.contains("fb.gg"))) {
                                fromFacebook = true;
                                pendingUrl = value;
                                // Copying the link to the clipboard lets checkClipboard pick it up
                                // when the window next gains focus, unless lastClipboardText
                                // already holds the same text.
                                ClipboardManager cb = (ClipboardManager) MainActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip =
                                        ClipData.newPlainText("downloader_for_facebook", value);
                                Objects.requireNonNull(cb).setPrimaryClip(clip);
                            } else {

                                // indefinite snackbar
                                Snackbar snackbar = Snackbar.make(toolbar, getString(R.string.only_twiiter_link), Snackbar.LENGTH_INDEFINITE);
                                // Any other shared text gets a snackbar that stays until
                                // dismissed, with an OK action whose listener does nothing.
                                String actionText = getString(R.string.ok);

                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // no op
                                    }
                                };
                                // The snackbar's action view is set up by hand: hidden with no
                                // listener when the label is empty, otherwise shown with the
                                // label.
                                TextView tv = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                                // An empty label also removes the action from the snackbar itself.
                                if (TextUtils.isEmpty(actionText)) {
                                    snackbar.setAction(null, null);
                                    tv.setVisibility(View.GONE);
                                    tv.setOnClickListener(null);
                                } else {
                                    snackbar.setAction(actionText, listener);
                                    tv.setVisibility(View.VISIBLE);
                                    tv.setText(actionText);

                                    tv.setOnClickListener(new j8.g_2(snackbar, listener));
                                }
                                // The message comes from the only_twiiter_link string.
                                snackbar.show();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Same routing as in onCreate; the flags may also still hold values from an earlier
        // intent, since only a successful extraction clears them.
        try {
            if (fromNotification) {
                Intent intent2 = new Intent(MainActivity.this, DownloadingActivity.class);
                startActivity(intent2);
            } else if (fromClipboard) {
                viewPager.setCurrentItem(0, true);
                Objects.requireNonNull(tabLayout.getTabAt(0)).select();
                String text = intent.getStringExtra("url");
                Log.i(TAG, "fromClipboard and url = " + text);
                pendingUrl = text;
            } else if (fromFacebook) {
                // With the Clipboard service running the tab is not switched here.
                boolean serviceRunning = UrlDownloadFragment.isServiceRunning(Clipboard.class, MainActivity.this);


                if (!serviceRunning) {
                    viewPager.setCurrentItem(0, true);
                    Objects.requireNonNull(tabLayout.getTabAt(0)).select();
                    Log.i(TAG, "fromFacebook and url = " + this.pendingUrl);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles the result of the storage request made with code 123: a grant loads pendingUrl, a
     * refusal may lead to a settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are left to the superclass only.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 123 is the one checkStoragePermission uses.
        if (requestCode == 123) {

            // permission granted: load the pending url
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // pendingUrl is the link waiting for permission; it goes straight into extraction.
                loadUrl(pendingUrl);
            } else {
                // Refusal path: decides whether the user can still be asked or must be sent to
                // settings.
                try {
                    boolean showRationale = false;
                    boolean denied = false;
                    // An empty results array, as when the request is cancelled, leaves denied
                    // false and the method returns without a dialog.
                    try {
                        for (int result : grantResults) {
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                denied = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An error while scanning is treated as not denied.
                        denied = false;
                    }
                    // not denied so no problem with permissions
                    if (!denied) {
                        // Nothing refused, so there is nothing to explain.
                        return;
                    }
                    // Example: after "don't ask again" the rationale check returns false, so the
                    // settings dialog appears; after a plain refusal it returns true and no dialog
                    // shows until the next request.
                    boolean showSettingsDialog = false;
                    try {
                        showRationale = true;
                        // The settings dialog is shown when shouldShowRequestPermissionRationale
                        // returns false for any permission that is still not granted. An exception
                        // leaves showSettingsDialog false and no dialog appears.
                        for (String permission : permissions) {
                            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                                showRationale = showRationale && ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                            }
                        }
                        showSettingsDialog = !showRationale;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog is posted through runOnUiThread with the
                    // grant_storage_access_click_on_setting text.
                    if (showSettingsDialog) {
                        String dialogStatus = this.getString(R.string.grant_storage_access_click_on_setting);
                        this.runOnUiThread(new PermissionDialogRunnable(this, this, dialogStatus));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shares the finished file named by savedVideo.filePath through the system chooser; the MIME
     * type follows the extension. Only .jpg, .mp4 and .mp3 are handled; any other extension does
     * nothing. savedVideo must already be loaded by onDownloadStateChanged.
     */
    public final void shareFile() {
        Intent intent;
        // The extension test is case-sensitive, so ".JPG" falls through.
        if (savedVideo.filePath.endsWith(".jpg")) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // A file Uri for the path, with the read grant flag added below.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedVideo.filePath)));
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // With no app able to take the chooser, the not_found toast is shown.
            try {
                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.share));
                startActivity(chooserIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(MainActivity.this, R.string.not_found, Toast.LENGTH_LONG).show();
            }
        } else if (savedVideo.filePath.endsWith(".mp4") || savedVideo.filePath.endsWith(".mp3")) {
            // Video and audio share this branch and differ only in MIME type.
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedVideo.filePath)));
            String mimeType = savedVideo.filePath.endsWith(".mp3") ? "audio/*" : "video/*";
            intent.setType(mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.share));
                startActivity(chooserIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(MainActivity.this, R.string.not_found, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Normalizes a stories link and hands the link to an ExtractionCallback when the device is
     * online; offline it only shows the no_connection toast.
     */
    public void loadUrl(String videoUrl) {
        Log.i("txt", "txt clicked with link");

        // Any link containing "stories" is rebuilt as a stories address from its fifth path
        // segment.
        if (videoUrl.contains("stories")) {
            // split facebook URL to get its ID
            try {
                String videoIdTemp = "";
                String[] checkUrlArray = videoUrl.split("/");
                if (checkUrlArray.length > 0) {

                    // A link with fewer than five segments throws here; the exception is logged
                    // and the original link is kept.
                    videoIdTemp = checkUrlArray[4];
                    videoUrl = "https://www.facebook.com/stories/" + videoIdTemp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Online check comes before any extraction work.
        if (ConnectivityState.isConnected(this)) {
            try {
                Log.i("UrlToLoad", "onResume Constants.urlToLoad = " + AppConstants.FACEBOOK_URL);
                // The callback is built with this activity and the link and then does the
                // extraction.
                ExtractionCallback extractionCallback = new ExtractionCallback(this, videoUrl);
                extractionCallback.extract(this, videoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(MainActivity.this, getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Extracts the media behind videoPath and starts the download. On success the extraction
     * result is used; on failure fileInfo is downloaded instead, except for live streams. Both
     * download paths show the start toast and advance the ad counter.
     */
    public void extractVideo(final String videoPath, final FacebookFile fileInfo) {
        Log.i("txt", "txt clicked with link");
        try {
            // The toasts go through runOnUiThread, so the callbacks may arrive on any thread.
            Extractor extractor = new Extractor() {
                @Override
                public void onExtractionComplete(FacebookFile file) {
                    try {
                        Log.i("txt", "onExtractionComplete & video url = " + file.url);
                        // A successful extraction clears the intent flags and pendingUrl so the
                        // same start intent is not handled again.
                        MainActivity.this.fromNotification = false;
                        MainActivity.this.fromClipboard = false;
                        MainActivity.this.fromFacebook = false;
                        MainActivity.this.pendingUrl = "";
                        MainActivity.this.videoInfo = file;


                        // videoInfo is set before the download starts, since updateView reads it
                        // for the first event.
                        ConnectivityState.startDownload(file);
                        // Tells the user the download has begun.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, R.string.start_downloading, Toast.LENGTH_LONG).show();
                            }
                        });
                        // Counts this download toward the next interstitial.
                        handleAdCounter(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onExtractionFail(String error) {
                    // The live-dash marker means a live stream: only the streaming toast is shown
                    // and no download starts.
                    if (error.equalsIgnoreCase("/live-dash/")) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, getString(R.string.streaming), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        try {
                            Log.i("txt", "onExtractionFail " + error + " video path = " + videoPath);

                            // Any other failure downloads fileInfo as passed in.
                            ConnectivityState.startDownload(fileInfo);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MainActivity.this, R.string.start_downloading, Toast.LENGTH_LONG).show();
                                }
                            });

                            handleAdCounter(MainActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            };
            extractor.extract(MainActivity.this, videoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The banner is destroyed before the superclass call, then a FetchListener is removed from the
     * app's fetch instance.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();

        // Removal goes through MyApplication.getFetchInstance().
        MyApplication.getFetchInstance().removeListener(new FetchListener());
    }

    /**
     * Pauses the banner before the activity pauses.
     */
    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    /**
     * Refreshes state that may have changed while away: the current activity, the banner, the
     * logout entry, the history badge and the homeFragment reference.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            // Other activities set currentActivity too, so it is set back here for ad and dialog
            // calls.
            MyApplication.currentActivity = this;
            if (bannerAd != null) {
                bannerAd.resume();
            }

            // A login done elsewhere shows its logout entry here.
            updateLogoutItem();


            // if a download was added to the queue
            if (AppConstants.fetchAdded) {
                // Set when a download was queued; the badge stays until the history is opened.
                historyBadge.setVisibility(View.VISIBLE);
            }
            // The fragment may have been recreated while away, so it is looked up again when page
            // 0 is current.
            try {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
                if (viewPager.getCurrentItem() == 0 && fragment != null) {
                    homeFragment = (UrlDownloadFragment) fragment;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The clipboard is checked each time the window gains or loses focus; reading clipboard
     * contents on Android 10 and above needs the app to have focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i(TAG, " onWindowFocusChanged state = " + hasFocus);
        try {

            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            // Checks only when storage needs no runtime grant (below API 23 or from API 29) or is
            // already granted, so focus changes never open the permission request.
            if (currentapiVersion < Build.VERSION_CODES.M || currentapiVersion >= android.os.Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                checkClipboard();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the first clip item and, when it looks like a Facebook link, shows it in the link tab
     * and starts extraction once per distinct text. Every failure, such as a clip with no text, is
     * only logged.
     */
    public final void checkClipboard() {
        try {


            try {
                if (this.clipboardManager != null) {
                    if (clipboardManager.getPrimaryClip() != null) {
                        // getText() of a non-text clip is null, and toString() then throws into
                        // the outer catch.
                        String clipboradText = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();

                        // The dots are regex wildcards, so each pattern also matches the host text
                        // with any other character where the dot stands.
                        Pattern facebooklinkPattern = Pattern.compile("facebook.com");
                        Pattern facebookFbwatchPattern = Pattern.compile("fb.watch");
                        Pattern facebookFbcomPattern = Pattern.compile("fb.com");
                        Pattern facebookFbggPattern = Pattern.compile("fb.gg");

                        Matcher facebooklinkMatcher = facebooklinkPattern.matcher(clipboradText);
                        Matcher facebookFbwatchMatcher = facebookFbwatchPattern.matcher(clipboradText);
                        Matcher facebookFbcomMatcher = facebookFbcomPattern.matcher(clipboradText);
                        Matcher facebookFbggMatcher = facebookFbggPattern.matcher(clipboradText);
                        // Any one of the four hosts is enough.
                        if (facebooklinkMatcher.find() || facebookFbwatchMatcher.find() ||
                                facebookFbcomMatcher.find() || facebookFbggMatcher.find()) {

                            try {
                                // The text is put into the link field only when page 0 is current
                                // and its fragment exists.
                                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
                                if (viewPager.getCurrentItem() == 0 && fragment != null) {
                                    homeFragment = (UrlDownloadFragment) fragment;
                                    homeFragment.urlEditText.setText(clipboradText);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Example: "X" loaded and then "x" seen again compares equal and
                                // is skipped.
                                if (lastClipboardText.equalsIgnoreCase(clipboradText)) {
                                    // do not paste same text again and again
                                } else {
                                    // Stored before the permission check, so a refused permission
                                    // does not retry this text on later focus changes.
                                    lastClipboardText = clipboradText;
                                    // Without storage access the link is not loaded here.
                                    if (checkStoragePermission()) {
                                        loadUrl(clipboradText);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives progress for a download. The first event with the card hidden builds the card
     * through updateView; after that only events for currentDownloadId change the buttons. On
     * COMPLETED the download is removed from the fetch queue and its saved record loaded for
     * sharing.
     */
    public void onDownloadStateChanged(final Download download, long eta, long downloadedBytesPerSecond, String downloadPath) {

        // updateView makes the card visible, so this runs once per shown card.
        if (homeFragment.cardView.getVisibility() == View.GONE) {
            updateView(download);
        }
        // Events for other downloads leave the card alone.
        if (currentDownloadId == download.getId()) {
            Status status = download.getStatus();
            // Removed and deleted downloads leave the buttons untouched.
            if (status != Status.COMPLETED) {
                // Every other status refreshes progress and buttons.
                if (status != Status.REMOVED && status != Status.DELETED) {
                    updateButtons(download);
                }
            } else {
                // finished: drop it from the queue and load the saved file
                try {
                    // The finished download is removed from the queue; the file stays on disk and
                    // is found through the database below.
                    MyApplication.getFetchInstance().remove(download.getId());
                    // The database is opened lazily with currentActivity when the application has
                    // none.
                    if (MyApplication.database == null) {
                        try {

                            MyApplication.database = new VideoDatabase(MyApplication.currentActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Looks up the record by the path passed in; shareFile reads it later.
                    savedVideo = MyApplication.database.getVideoByPath(downloadPath);
                    // Runs the COMPLETED branch: hides the progress, enables the thumbnail and
                    // shows the play overlay.
                    updateButtons(download);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets the progress bar and the action button for the download's status; every status except
     * REMOVED and DELETED is routed here by onDownloadStateChanged and updateView.
     */
    public void updateButtons(Download download) {
        int progress = download.getProgress();
        // -1 means progress is unknown; it shows as 0.
        if (progress == -1) {
            progress = 0;
        }
        // Set before the status switch, so the bar holds the latest value even when it is hidden.
        homeFragment.progressBar.setProgress(progress);
        Extras downloadExtras = download.getExtras();
        // The post address is only used by the FAILED case.
        String facebookPostURl = downloadExtras.getString("facebookPostURL", "");
        // Queued, downloading and added show the bar with no button.
        switch (download.getStatus()) {
            case QUEUED:
            case DOWNLOADING:
            case ADDED: {
                homeFragment.actionButton.setVisibility(View.GONE);
                homeFragment.progressBar.setVisibility(View.VISIBLE);
            }
            break;
            // Paused shows the resume icon; ActionClickListener handles the tap.
            case PAUSED: {
                homeFragment.actionButton.setVisibility(View.VISIBLE);
                homeFragment.progressBar.setVisibility(View.GONE);
                homeFragment.actionButton.setImageResource(R.drawable.ic_added_download);
                homeFragment.actionButton.setOnClickListener(new ActionClickListener(MainActivity.this, download));

            }
            break;
            // Completed hides the button, the bar and the selection layout, enables the thumbnail
            // and shows the play overlay.
            case COMPLETED: {
                homeFragment.actionButton.setVisibility(View.GONE);
                homeFragment.progressBar.setVisibility(View.GONE);
                homeFragment.selectedLayout.setVisibility(View.GONE);
                homeFragment.thumbnailView.setEnabled(true);
                homeFragment.playButtonVideo.setVisibility(View.VISIBLE);

            }
            break;
            // Cancelled shows the retry icon with MainRetryClickListener.
            case CANCELLED: {
                homeFragment.actionButton.setVisibility(View.VISIBLE);
                homeFragment.progressBar.setVisibility(View.GONE);
                homeFragment.actionButton.setImageResource(R.drawable.ic_retry_download);
                homeFragment.actionButton.setOnClickListener(new MainRetryClickListener(MainActivity.this, download));
            }
            break;
            // Failed also shows the retry icon, but the tap goes to DownloadMenuClickListener with
            // the post address.
            case FAILED: {
                homeFragment.actionButton.setVisibility(View.VISIBLE);
                homeFragment.progressBar.setVisibility(View.GONE);
                homeFragment.actionButton.setImageResource(R.drawable.ic_retry_download);
                homeFragment.actionButton.setOnClickListener(new DownloadMenuClickListener(MainActivity.this, download, facebookPostURl));
            }
            break;
            // Any other status leaves the views unchanged.
            default: {
            }
        }
    }

    /**
     * Listener of the exit sheet: its exit button finishes this activity.
     */
    public static class ExitHandler implements ExitDialogListener {
        /**
         * Activity whose exit the dialog's exit button triggers.
         */
        public final MainActivity mainActivity;

        /**
         * Built in onBackPressed with this activity before the exit dialog is shown.
         */
        public ExitHandler(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }
    }
}
