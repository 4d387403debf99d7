/*
 * Shows the site at AppConstants.FACEBOOK_URL in a WebView and injects a script that turns inline
 * video elements into click handlers. Those handlers call processVideo through the JavaScript
 * bridge named FBDownloader. processVideo offers Download, Watch or Cancel. Download checks
 * storage permission on API 23–28, partly decodes the URL and builds a FacebookFile. It then
 * either passes a video page URL to MainActivity.extractVideo, or notifies ConnectivityState
 * listeners and posts InterstitialGate. Watch opens VideoPlayerActivityNew instead. Almost every
 * call uses MyApplication.currentActivity as its context, so it must be set before the view is
 * created or the dialogs are shown.
 */
package com.tallatia.fbvideodownloader.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;
import com.tallatia.fbvideodownloader.app.MyApplication;

import facebook.video.downloader.facebook.saver.R;

import app.home.InterstitialGate;
import app.home.PermissionDeniedDialog;
import app.home.StoragePermissionListener;

import app.download.AppConstants;
import app.download.ConnectivityState;
import app.download.FacebookFile;
import app.download.PreferenceStore;

import database.DatabaseHelper;

public class HomeFragment extends Fragment {
    public WebView webView;
    /**
     * Set from the load callback on success and cleared on failure, so it is null until an ad has
     * loaded.
     */
    public InterstitialAd interstitialAd;
    public ProgressBar progressBar;
    public static final int initialCode = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The dialog most recently created by processVideo; while it is showing, further video taps
     * are ignored.
     */
    public AlertDialog alertDialog;
    /**
     * Stays null if inflation throws, and onCreateView then returns null.
     */
    public View rootView;

    private void fileFound(final String url, final FacebookFile fbFile) {
        // Listeners are notified only when the foreground activity is a MainActivity. Their
        // exceptions are printed and swallowed, so the caller still goes on to reloadOnUiThread.
        if (MyApplication.currentActivity instanceof MainActivity) {
            try {
                ConnectivityState.notifyListeners(fbFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public final void loadInterstitialAd() {
        // Any positive value from PreferenceStore.getShowAds skips loading, so a value of 1 means
        // no interstitial. Only values of 0 or less request an ad.
        if (PreferenceStore.getShowAds(MyApplication.currentActivity) > 0) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                MyApplication.currentActivity,
                getString(R.string.interstitial_full_screen),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = loadedAd;
                        Log.i("SplashActivity", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("SplashActivity", loadAdError.getMessage());
                        // Also discards an ad kept from an earlier successful load.
                        interstitialAd = null;

                    }
                });
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {
            new DatabaseHelper(MyApplication.appContext);

            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.m_fragment_home, container, false);

            // Keeps this fragment instance, and so its fields, across configuration changes.
            // onCreateView still runs again and reassigns the view fields.
            setRetainInstance(true);

            swipeRefreshLayout = rootView.findViewById(R.id.swipeContainer);
            loadInterstitialAd();
            progressBar = rootView.findViewById(R.id.progressBar);
            // The bar uses a range of 0–100, which matches the newProgress values passed to
            // onProgressChanged.
            progressBar.setProgress(0);
            progressBar.setMax(100);

            webView = rootView.findViewById(R.id.webView);
            WebSettings webSetting = webView.getSettings();
            // File URLs cannot reach other file or universal origins, while ordinary file and
            // content access stay enabled.
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowFileAccess(true);
            webSetting.setAllowContentAccess(true);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
            webSetting.setAppCacheEnabled(true);
            // JavaScript must be on for both the injected scripts and the FBDownloader bridge; the
            // page also gets DOM storage and database storage.
            webSetting.setJavaScriptEnabled(true);
            webSetting.setDatabaseEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setMediaPlaybackRequiresUserGesture(true);
            webSetting.setUseWideViewPort(false);
            // Mixed content modes exist only from API 21. Compatibility mode lets some insecure
            // subresources load inside secure pages.
            if (Build.VERSION.SDK_INT >= 21) {
                webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            final String desktopUserAgent = "Mozilla/5.0 (Linux; U; Android 4.3; en-us; SM-N900T " +
                    "Build/JSS15J) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile " +
                    "Safari/534.30";
            // Every request from this WebView identifies itself with the Android mobile browser
            // string above, whatever the device is.
            webSetting.setUserAgentString(desktopUserAgent);


            // Cookies are accepted and synced to storage, so the site's session cookies carry over
            // from one page load to the next.
            CookieSyncManager.createInstance(MyApplication.currentActivity);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieSyncManager.getInstance().startSync();

            class WebViewClientImpl extends WebViewClient {
                @Override
                public void onLoadResource(WebView view, String url) {

                    Log.i("UrlToLoad", "onLoadResource Constants.urlToLoad = " + AppConstants.FACEBOOK_URL);

                    // Runs on every resource load, so elements added after the first render are
                    // also rewritten. Every div whose data-sigil contains inlineVideo loses that
                    // sigil, which stops a later pass from rewriting it again. Its data-store JSON
                    // then supplies src and videoID to an onclick that calls
                    // FBDownloader.processVideo. A missing or malformed data-store makes
                    // JSON.parse throw, which ends that pass for all elements after it.
                    webView.loadUrl("javascript:(function prepareVideo() { " +
                            "var el = document.querySelectorAll('div[data-sigil]');" +
                            "for(var i=0;i<el.length; i++){" +
                            "var sigil = el[i].dataset.sigil;" +
                            "if(sigil.indexOf('inlineVideo') > -1){" +
                            "delete el[i].dataset.sigil;" +
                            "console.log(i);" +
                            "var jsonData = JSON.parse(el[i].dataset.store);" +
                            "el[i].setAttribute('onClick', 'FBDownloader.processVideo(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');" +
                            "}}" +
                            "})()");
                    webView.loadUrl("javascript:( window.onload=prepareVideo;)()");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The bar and the refresh spinner are hidden only when progress has reached
                    // 100; a finish reported earlier leaves them showing.
                    if (progressBar.getProgress() == 100) {
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Runs the same rewrite once the page has finished, for elements that no
                    // resource load has reached yet. Elements already handled no longer have the
                    // sigil, so they are skipped.
                    webView.loadUrl("javascript:(function() { " +
                            "var el = document.querySelectorAll('div[data-sigil]');" +
                            "for(var i=0;i<el.length; i++){" +
                            "var sigil = el[i].dataset.sigil;" +
                            "if(sigil.indexOf('inlineVideo') > -1){" +
                            "delete el[i].dataset.sigil;" +
                            "var jsonData = JSON.parse(el[i].dataset.store);" +
                            "el[i].setAttribute('onClick', 'FBDownloader.processVideo(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');" +
                            "}}" +
                            "})()");
                }
            }

            webView.setWebViewClient(new WebViewClientImpl());
            class WebChromeClientImpl extends WebChromeClient {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        // While progress is under 100 on a URL containing "/stories", the bar is
                        // shown again and the page is scrolled to the top.
                        if (progressBar.getProgress() < 100) {
                            String buff = webView.getUrl();
                            if (buff != null) {
                                if (buff.contains("/stories")) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    webView.scrollTo(0, 0);
                                }
                            }
                        }
                        progressBar.setProgress(newProgress);
                        if (MyApplication.currentActivity != null) {
                            // Activity progress runs from 0 to 10000, so WebView progress is
                            // scaled by 100; for example, 50 becomes 5000.
                            MyApplication.currentActivity.setProgress(newProgress * 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            webView.setWebChromeClient(new WebChromeClientImpl());

            // Exposes this fragment's @JavascriptInterface methods to page script as
            // window.FBDownloader; processVideo is the only one in this class.
            webView.addJavascriptInterface(this, "FBDownloader");

            // Without a connection the WebView stays blank until a pull to refresh or an onResume
            // reload.
            if (ConnectivityState.isConnected(MyApplication.currentActivity)) {
                Log.i("UrlToLoad", "Constants.urlToLoad = " + AppConstants.FACEBOOK_URL);
                webView.loadUrl(AppConstants.FACEBOOK_URL);
            } else {
                Toast.makeText(MyApplication.currentActivity, getString(R.string.no_connection), Toast.LENGTH_LONG).show();
            }

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner started by this pull is stopped in onPageFinished once progress
                    // reaches 100.
                    webView.reload();
                }
            });

            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // On back-key release, the WebView first goes back through its history. When
                    // there is none left, MainActivity's pager moves to page 0, or the host
                    // activity finishes if currentActivity is null. If currentActivity is not a
                    // MainActivity, the ClassCastException is caught and printed.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            try {
                                if (MyApplication.currentActivity != null) {
                                    MainActivity mainActivity =
                                            (MainActivity) MyApplication.currentActivity;
                                    mainActivity.viewPager.setCurrentItem(0);
                                } else {
                                    getActivity().finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // True is returned for every key and action, so the WebView's own key handling
                    // never receives the events this listener sees.
                    return true;
                }
            });
        } catch (Exception e) {
            // A failure at any step leaves the remaining setup undone; the view returned may be
            // only partly set up, or null.
            e.printStackTrace();
            Toast.makeText(MyApplication.currentActivity, "Sorry, try again later!!!", Toast.LENGTH_LONG).show();
        }

        return rootView;
    }

    // JS Interface Callback
    @Keep
    @JavascriptInterface
    public void processVideo(final String url, final String videoID) {
        // Ignores taps while the previous dialog is still showing, so repeated taps do not stack
        // dialogs.
        if (alertDialog != null && alertDialog.isShowing())
            return;

        Log.e("WEBVIEWJS0", "RUN");
        Log.e("WEBVIEWJS1", "video url = " + url);
        Log.e("WEBVIEWJS2", " video id = " + videoID);

        // The builder is prepared on the bridge thread; only create and show are posted to the
        // main thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity);
        builder.setTitle(R.string.video_found);
        builder.setMessage(R.string.download_video);
        builder.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                boolean readWrite = true;
                // PERMISSION_GRANTED is 0, so outside API 23–28 no check runs and readWrite ends
                // up true. For example, on API 30 the download goes ahead with no permission
                // request.
                int writeExternal = 0;
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29) {
                    writeExternal = ContextCompat.checkSelfPermission(MyApplication.currentActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // When the permission is missing, this tap never downloads; the user has to
                    // tap the video again after granting it.
                    if (writeExternal != PackageManager.PERMISSION_GRANTED) {

                        writeExternal = PackageManager.PERMISSION_DENIED;

                        if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity);
                            builder.setCancelable(true);
                            builder.setTitle(R.string.Permission_necessary);
                            builder.setMessage(R.string.per_desc);
                            builder.setPositiveButton(android.R.string.yes, new StoragePermissionListener(HomeFragment.this));
                            builder.create().show();
                        } else {
                            // The result arrives in onRequestPermissionsResult under request code
                            // 123.
                            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        }
                    } else {
                        writeExternal = PackageManager.PERMISSION_GRANTED;
                    }

                }
                readWrite = (writeExternal == PackageManager.PERMISSION_GRANTED);
                if (readWrite) {
                    if (ConnectivityState.isConnected(MyApplication.currentActivity)) {
                        String videoUrl = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");

                        final FacebookFile fbFile = new FacebookFile();
                        fbFile.url = videoUrl;
                        // The file name is the URL's last path segment, which is null when the URL
                        // has no path.
                        fbFile.fileName = Uri.parse(videoUrl).getLastPathSegment();
                        fbFile.description = "Video Downloader for facebook";
                        fbFile.isPrivate = false;
                        try {
                            // Moves to the main thread because WebView methods such as getUrl must
                            // be called there.
                            MyApplication.currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fbFile.postUrl = webView.getUrl();
                                    // A non-blank videoID with MainActivity in front sends the
                                    // built video page URL to extractVideo and returns early,
                                    // skipping fileFound and the reload. Otherwise the direct URL
                                    // is used.
                                    if (videoID != null && !videoID.trim().equalsIgnoreCase("")) {
                                        String videoPageUrl = "https://www.facebook.com/video.php?v=" + videoID;
                                        if (MyApplication.currentActivity instanceof MainActivity) {
                                            ((MainActivity) MyApplication.currentActivity).extractVideo(videoPageUrl, fbFile);
                                            return;
                                        }
                                    }
                                    fileFound(videoUrl, fbFile);
                                    reloadOnUiThread();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If posting the first runnable threw, the same work is posted once
                            // more with identical logic.
                            MyApplication.currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fbFile.postUrl = webView.getUrl();
                                    if (videoID != null && !videoID.trim().equalsIgnoreCase("")) {
                                        String videoPageUrl = "https://www.facebook.com/video.php?v=" + videoID;
                                        if (MyApplication.currentActivity instanceof MainActivity) {
                                            ((MainActivity) MyApplication.currentActivity).extractVideo(videoPageUrl, fbFile);
                                            return;
                                        }
                                    }
                                    fileFound(videoUrl, fbFile);
                                    reloadOnUiThread();
                                }
                            });
                        }
                    } else {
                        Toast.makeText(MyApplication.currentActivity, getString(R.string.no_connection), Toast.LENGTH_LONG).show();
                    }
                }


            }
        });

        // Watch needs no storage permission. It passes the decoded URL to VideoPlayerActivityNew
        // in the "videofilename" extra.
        builder.setNegativeButton(R.string.watch, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (ConnectivityState.isConnected(MyApplication.currentActivity)) {
                    String videoUrl = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
                    Intent intent = new Intent(MyApplication.currentActivity, VideoPlayerActivityNew.class);
                    intent.putExtra("videofilename", videoUrl);
                    startActivity(intent);
                } else {
                    Toast.makeText(MyApplication.currentActivity, getString(R.string.no_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        // The page's script calls in on its own thread; a dialog is made and shown on the main one.
        MyApplication.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    public void reloadOnUiThread() {
        // Posts an InterstitialGate built around this fragment to run on the main thread.
        MyApplication.currentActivity.runOnUiThread(
                new InterstitialGate(HomeFragment.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Toasts only when the result carries request code 102 and storage write permission is
        // granted at that moment.
        if (requestCode == 102 && ContextCompat.checkSelfPermission(MyApplication.currentActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(MyApplication.currentActivity, "Permissions Granted", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123, the one processVideo uses, is handled here.
        if (requestCode == 123) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            boolean someDenied = false;
            try {
                // If scanning the results throws, someDenied is reset to false and the method
                // returns without showing any dialog.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        someDenied = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                someDenied = false;
            }
            if (!someDenied) {
                return;
            }

            try {
                boolean somePermissionsForeverDenied = false;
                try {
                    // Stays true only while every denied permission can still show a rationale
                    boolean rationaleForAll = true;
                    // A permission that is still denied and has no rationale to show counts as
                    // denied for good. For example, a single denial with "don't ask again" makes
                    // rationaleForAll false, and the settings dialog is shown.
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(MyApplication.currentActivity, permission) != PackageManager.PERMISSION_GRANTED){
                            if (rationaleForAll && shouldShowRequestPermissionRationale(permission)) {
                                rationaleForAll = true;
                            } else {
                                rationaleForAll = false;
                            }
                        }
                    }
                    somePermissionsForeverDenied = !rationaleForAll;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (somePermissionsForeverDenied) {
                    final Activity currentActivity = MyApplication.currentActivity;
                    final String message = currentActivity.getString(R.string.grant_storage_access_click_on_setting);
                    // The dialog is posted to the main thread, with its message taken from a
                    // string resource of the current activity.
                    MyApplication.currentActivity.runOnUiThread(new PermissionDeniedDialog(this, message, currentActivity));
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            // Loading is stopped only when the WebView is actually on screen.
            if (webView.isShown()) {
                webView.stopLoading();
                webView.stopLoading();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The flag is cleared before the start page reloads, so each time it is set leads to
            // one reload. If onCreateView failed, progressBar is null, and the resulting exception
            // is caught and printed.
            if (AppConstants.downloading) {
                AppConstants.downloading = false;
                progressBar.setVisibility(View.VISIBLE);
                if (ConnectivityState.isConnected(MyApplication.currentActivity)) {
                    Log.i("UrlToLoad", "onResume Constants.urlToLoad = " + AppConstants.FACEBOOK_URL);
                    webView.loadUrl(AppConstants.FACEBOOK_URL);
                } else {
                    Toast.makeText(MyApplication.currentActivity, getString(R.string.no_connection), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
