/*
 * Shows a saved download record or an extracted file from the intent in full screen, and lets the
 * user share, repost, save or download it. onCreate works out an image path and loads it with
 * Glide into fullView and the bitmap field. Share and repost write that bitmap to the gallery and
 * send it. The floating button either saves the image or builds pendingFile and starts a video
 * download through ConnectivityState, whose progress updateProgressView draws. A banner and an
 * interstitial are loaded in onCreate, and the interstitial is shown when a download starts or on
 * back press. MyApplication.currentActivity points at this activity for ad and Glide calls.
 */
package com.tallatia.fbvideodownloader.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.utils.CircleProgressBar;
import com.hosseiniseyro.apprating.ratingbar.TouchImageView;
import com.tonyodev.fetch2.Download;

import app.callbacks.ActionClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.BannerAdListener;
import app.callbacks.ResumeClickListener;
import app.callbacks.RetryClickListener;
import app.callbacks.ShareImageTarget;
import app.callbacks.RepostImageTarget;

import facebook.video.downloader.facebook.saver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import app.download.ConnectivityState;
import app.download.DownloadRecord;
import app.download.FacebookFile;

public class FullScreenShow extends BaseActivity {
    /**
     * Filled from the "facebookFile" extra only when isRecordingItem is false; otherwise it stays
     * null and every read goes through recordingItem.
     */
    public FacebookFile fileItem;
    public TouchImageView fullView;
    /**
     * Filled from the same "facebookFile" extra when isRecordingItem is true; its description is a
     * JSON array that is read by index below.
     */
    public DownloadRecord recordingItem;
    public static final int DEFAULT_INT = 0;
    public RelativeLayout downloadingProgressLayout;
    public CircleProgressBar progressBar;
    /**
     * Null until the floating button starts a video download; the default branch of
     * updateProgressView compares download URLs against its url.
     */
    public FacebookFile pendingFile;

    /**
     * Defaults to true when the intent lacks the extra, so the extra is then read as a
     * DownloadRecord.
     */
    public boolean isRecordingItem;
    public FrameLayout adContainer;
    public AppBarLayout appBar;
    public ImageView actionButton, shareButton, repostButton;
    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * Set to true each time showInterstitialAd shows an ad it already holds; only the now == false
     * path reads it.
     */
    public boolean adShown = false;
    /**
     * Worked out once in onCreate; share and repost load it again into their Glide targets while
     * bitmap is still null.
     */
    public String imagePath = "";
    public FloatingActionButton floatingActionButton;
    /**
     * Null until Glide delivers the image; share, repost and the image-save path of the floating
     * button all branch on it.
     */
    public Bitmap bitmap = null;

    /**
     * Stores the result in interstitialAd. When fill is true, the loaded ad is shown at once over
     * MyApplication.currentActivity; otherwise it is only kept for
     * showInterstitialAd. On failure the field is set back to null, so a later call requests
     * again.
     */
    public final void loadInterstitialAd(final boolean fill) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit comes from R.string.interstitial_full_screen, and the request is made
        // against MyApplication.currentActivity rather than this instance directly.
        InterstitialAd.load(MyApplication.currentActivity, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("SplashActivity", adError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("SplashActivity", "onAdLoaded");
                if (interstitialAd!=null && fill)
                    interstitialAd.show(MyApplication.currentActivity);
            }


        });

    }

    /**
     * Chooses the UI from currentDownload.getStatus(). Null input is ignored.
     */
    public void updateProgressView(Download currentDownload) {
        if (currentDownload == null) return;
        switch (currentDownload.getStatus()) {
            // These three states hide actionButton and show progressBar but leave its value
            // untouched; only the default branch sets the progress number.
            case QUEUED:
            case DOWNLOADING:
            case ADDED:
                actionButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;

            case COMPLETED:
                try {
                    // The progress layout stays for 1000 ms after completion, then it and the
                    // floating button are hidden on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            floatingActionButton.hide();
                            downloadingProgressLayout.setVisibility(View.GONE);
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Each visible state attaches a different listener type: resume, retry or action.
            case PAUSED:
                actionButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                actionButton.setImageResource(R.drawable.ic_added_download);
                actionButton.setOnClickListener(new ResumeClickListener(this, currentDownload));
                break;

            case CANCELLED:

                actionButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                actionButton.setImageResource(R.drawable.ic_retry_download);
                actionButton.setOnClickListener(new RetryClickListener(this, currentDownload));
                break;
            case FAILED:
                actionButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                actionButton.setImageResource(R.drawable.ic_retry_download);
                actionButton.setOnClickListener(new ActionClickListener(this, currentDownload));
                break;
            // Any other state is treated as progress, but only for the download whose getUrl() equals
            // pendingFile.url, ignoring case. A value of -1 is shown as 0. pendingFile is assigned
            // only by the floating button handler below.
            default:
                if (pendingFile.url.equalsIgnoreCase(currentDownload.getUrl())) {
                    int progress = currentDownload.getProgress();
                    if (progress == -1)
                        progress = 0;
                    progressBar.setProgress(progress);
                }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_full_screen_show_activity);
        MyApplication.currentActivity = this;

        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // immersive fullscreen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        MyApplication.currentActivity = this;

        try {
            // Any exception while reading the extras is only logged, and the item field it was
            // filling stays null.
            Intent intent = getIntent();
            if (intent != null) {
                isRecordingItem = intent.getBooleanExtra("isRecordingItem", true);
                if (isRecordingItem)
                    recordingItem = intent.getParcelableExtra("facebookFile");
                else
                    fileItem = intent.getParcelableExtra("facebookFile");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        fullView = (TouchImageView)findViewById(R.id.fullView);
        appBar = (AppBarLayout)findViewById(R.id.appBar);
        LinearLayout adViewsLayout = (LinearLayout)findViewById(R.id.adViews);
        repostButton = (ImageView)findViewById(R.id.repost);
        shareButton = (ImageView)findViewById(R.id.share);
        floatingActionButton = (FloatingActionButton)findViewById(R.id.floating_action_button);
        ImageView closeButton = (ImageView)findViewById(R.id.close);
        downloadingProgressLayout = (RelativeLayout)findViewById(R.id.rlDownloadingProgress);
        progressBar = (CircleProgressBar)findViewById(R.id.pb);
        actionButton = (ImageView)findViewById(R.id.actionButton);
        // Closing goes through onBackPressed, so the close button also triggers
        // showInterstitialAd(false).
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Saves the current bitmap and sends it with ACTION_SEND, limited to the package
        // com.facebook.katana. If nothing can handle it, a toast is shown. Before a bitmap exists,
        // imagePath is loaded again and handed to RepostImageTarget.
        repostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (bitmap != null) {
                        String shareImagePath = saveBitmapToGallery(bitmap);
                        Uri fileUri = Uri.parse("file:" + new File(shareImagePath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setPackage("com.facebook.katana");
                        try {
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
                        } catch (ActivityNotFoundException ex) {
                            Toast toast = Toast.makeText(FullScreenShow.this, R.string.not_found, Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else {
                        RequestBuilder request = Glide.with(MyApplication.currentActivity).asBitmap().load(imagePath);
                        request.into(new RepostImageTarget(FullScreenShow.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FullScreenShow.this, R.string.not_found, Toast.LENGTH_SHORT).show();
                }
            }

        });
        // Follows the same flow as repost but without a target package or a read-grant flag; an
        // exception other than ActivityNotFoundException is only logged here, with no toast.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (bitmap != null) {
                        String shareImagePath = saveBitmapToGallery(bitmap);
                        Uri fileUri = Uri.parse("file:" + new File(shareImagePath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        try {
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
                        } catch (ActivityNotFoundException ex) {
                            Toast toast = Toast.makeText(FullScreenShow.this, R.string.not_found, Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else {
                        RequestBuilder request = Glide.with(MyApplication.currentActivity).asBitmap().load(imagePath);
                        request.into(new ShareImageTarget(FullScreenShow.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        // For a record, description index 1 is the preferred image source. If it is "null" or empty,
        // filePath is used below Android Q and index 4 from Q on. Example on Q:
        // ["a","null","b","c","d"] gives "d". A JSON error leaves imagePath as "".
        if (isRecordingItem) {
            try {
                JSONArray array = new JSONArray(recordingItem.description);
                imagePath = array.get(1).toString();
                if (imagePath.equalsIgnoreCase("null") || imagePath.equalsIgnoreCase("")) {
                    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                        imagePath = recordingItem.filePath;
                    else
                        imagePath = array.get(4).toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // For an extracted file, a path that is null, "" or "null" falls back to fileItem.url;
            // for example, a path of "null" loads the url.
            imagePath = fileItem.path;
            if (imagePath == null || imagePath.equalsIgnoreCase("") || imagePath.equalsIgnoreCase("null"))
                imagePath = fileItem.url;
        }
        Log.i("FullScreenShow", "image path to show = " + imagePath);
        // skipMemoryCache(true) makes Glide decode the image again instead of reusing a copy held
        // in memory.
        RequestBuilder request = Glide.with(this).asBitmap().load(imagePath).apply(new RequestOptions().skipMemoryCache(true));
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                fullView.setImageBitmap(resource);
                bitmap = resource;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                fullView.setImageDrawable(null);
            }

        });


        fullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the app bar and the floating button together, keeping their
                // visibility in step.
                if (appBar.getVisibility() == View.VISIBLE) {
                    appBar.setVisibility(View.GONE);
                    floatingActionButton.hide();
                } else {
                    appBar.setVisibility(View.VISIBLE);
                    floatingActionButton.show();
                }
            }
        });

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingActionButton.hide();
                //get video path
                String videoPath = "", videoThumb = "", videoQuality = ""; int videoDuration = 0;
                // For records, description index 0 is the thumbnail and index 1 the video path, the
                // same index used for the image above. Both stay "" if parsing fails.
                if (isRecordingItem) {
                    try {
                        // Duration and quality are taken before the JSON parse, so they keep their
                        // values even when the parse fails.
                        videoDuration = recordingItem.duration;
                        videoQuality = recordingItem.quality;
                        JSONArray array = new JSONArray(recordingItem.description);
                        videoThumb = array.get(0).toString();
                        videoPath = array.get(1).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An extracted file supplies its fields directly; a null path sends it down
                    // the image-save branch below.
                    videoPath = fileItem.path;
                    videoThumb = fileItem.thumbnail;
                    videoQuality = fileItem.quality;
                    videoDuration = fileItem.duration;
                }
                // With no video path the item is treated as an image and saved from bitmap, once it
                // has loaded. The toast is shown whatever path saveBitmapToGallery returns.
                if (videoPath == null || videoPath.equalsIgnoreCase("null") || videoPath.equalsIgnoreCase("")) {
                    if (bitmap != null) {
                        saveBitmapToGallery(bitmap);
                        Toast.makeText(FullScreenShow.this, getString(R.string.gallery_saved), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The progress layout and the interstitial appear before the download is
                    // queued; showInterstitialAd(true) shows an ad it holds, or requests one that
                    // shows as soon as it loads.
                    downloadingProgressLayout.setVisibility(View.VISIBLE);
                    showInterstitialAd(true);
                    if (!videoPath.equalsIgnoreCase("null") && !videoPath.equalsIgnoreCase("")) {
                        // url, path and link all receive videoPath; a size of 0 and null metadata
                        // go to startDownload as they are.
                        pendingFile = new FacebookFile();
                        pendingFile.url = videoPath;
                        pendingFile.downloaded = false;
                        pendingFile.isVideo = true;
                        pendingFile.thumbnail = videoThumb;
                        pendingFile.path = videoPath;
                        pendingFile.title = "";
                        pendingFile.link = videoPath;
                        pendingFile.metadata = null;
                        pendingFile.duration = videoDuration;
                        pendingFile.quality = videoQuality;
                        pendingFile.size = 0;
                        pendingFile.name = "";
                        // updateProgressView later picks out this download's progress by comparing
                        // its URL with pendingFile.url.
                        ConnectivityState.startDownload(pendingFile);
                    }
                }
            }
        });


        //loading ad
        adContainer = findViewById(R.id.ad_view_container);
        // The banner is built in code and placed in ad_view_container after all earlier children
        // are removed.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are divided by density to get the width for the adaptive size; for example, 1080
        // px at density 3.0 gives 360.
        int adWidth = (int)(adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        adView.setAdListener(new BannerAdListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Preloads an interstitial with fill set to false, so it is only kept for
        // showInterstitialAd.
        loadInterstitialAd(false);
    }

    /**
     * Writes bmp as a JPEG at quality 100, named "image_" plus the current millisecond time. From
     * Android Q on, it is inserted through MediaStore under a subfolder of Pictures; below Q it is
     * written as a file in the public Pictures directory. It returns a file path, taken from
     * ConnectivityState.getPathFromUri on Q or later, or "" if the path step throws.
     */
    public final String saveBitmapToGallery(Bitmap bmp) {

        Uri imageUri = null;
        File file = null;
        try {
            OutputStream fOut;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_" + new Date().getTime() + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/FacebookVideos/");
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // requireNonNull turns a failed insert into an exception; that exception is caught
                // below and nothing is written.
                fOut = resolver.openOutputStream(Objects.requireNonNull(imageUri));
            } else {
                String dirs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                String fname = "image_" + (new Date().getTime()) + ".jpg";
                file = new File(dirs, fname);
                fOut = new FileOutputStream(file);
            }

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays "" when the path lookup throws, for example below Q when file was never assigned
        // because the write failed first.
        String savedPath = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.i("EditMsgText", "srcPath = " + imageUri + " " + ConnectivityState.getPathFromUri(imageUri));
                savedPath = ConnectivityState.getPathFromUri(imageUri);
            } else {
                Log.i("EditMsgText", "srcPath = " + file.getPath());
                savedPath = file.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savedPath;
    }

    /**
     * With now set to true, adShown is ignored and an ad is always shown or requested. With false,
     * nothing happens once adShown is true. For example, after a download has shown a held ad, a
     * back press shows nothing. Without a held ad, both paths call loadInterstitialAd(true), which
     * shows the ad as soon as it loads.
     */
    public final void showInterstitialAd(boolean now) {
        if (now) {
            if (interstitialAd != null) {
                adShown = true;
                interstitialAd.show(MyApplication.currentActivity);
            } else {
                loadInterstitialAd(true);
            }
        } else if (!adShown) {
            if (interstitialAd != null) {
                adShown = true;
                interstitialAd.show(MyApplication.currentActivity);
            } else {
                loadInterstitialAd(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the ad call, so the interstitial is requested while the
        // activity is already going back.
        super.onBackPressed();
        showInterstitialAd(false);
    }


    @Override
    public void onDestroy() {
        // The banner is destroyed and paused together with the activity, and onResume resumes it.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting currentActivity again on return makes later ad and Glide calls that use it
        // target this activity.
        MyApplication.currentActivity = this;
        if (adView != null)
            adView.resume();


    }
}
