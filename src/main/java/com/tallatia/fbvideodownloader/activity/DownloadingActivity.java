/*
 * Runs the downloads screen. onCreate sets up the toolbar, an adaptive banner, a cached
 * interstitial, and a RecyclerView backed by DownloadListAdapter. It then reads the newest
 * saved_recordings rows as the first page, normalizes their descriptions, adds a "completed"
 * header, requests a native ad and asks the fetch instance for the downloads in
 * ConnectivityState.GROUP_ID. openLink checks connectivity and hands a link to a
 * LinkExtractionListener, whose results come back through StartDownloadingToast or
 * ExtractionFailRunnable. The pause, resume and destroy callbacks keep the banner in step with the
 * activity.
 */
package com.tallatia.fbvideodownloader.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BaseActivity;
import app.callbacks.DownloadingAdListener;
import app.callbacks.DownloadingNativeAdListener;
import app.callbacks.EmptyAdListener;
import app.callbacks.ItemActionListener;
import app.callbacks.ListUpdateCallback;
import app.callbacks.PagingScrollListener;
import app.callbacks.VideoIdResponseListener;
import app.download.AppConstants;
import app.download.ConnectivityState;
import app.download.DownloadRecord;
import app.download.ExtractionListener;
import app.home.CookieLoginDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tallatia.fbvideodownloader.adapter.DownloadListAdapter;
import com.tallatia.fbvideodownloader.app.MyApplication;

import facebook.video.downloader.facebook.saver.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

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

import x5.t0_2;

public class DownloadingActivity extends BaseActivity {

    public static final int NO_VALUE = 0;
    public Toolbar toolbar;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Stays null until an interstitial load succeeds and is reset to null on failure.
     * LinkExtractionListener shows it when set and otherwise asks for a load that shows on
     * arrival.
     */
    public InterstitialAd interstitialAd;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public LinearLayoutManager layoutManager;
    public DownloadListAdapter adapter;
    /**
     * These fields hold the paging state. onCreate resets pageIndex, hasMoreItems and isLoading
     * before it reads the first page.
     */
    public boolean hasMoreItems = false;
    public int pageSize;
    public int pageIndex = 0;
    public boolean isLoading = false;
    public int loadedCount;
    public int maxPages;
    public int visibleItemCount, totalItemCount, pastVisibleItems;

    /**
     * Stores the URL and the downloading flag in AppConstants, then shows CookieLoginDialog under
     * the tag "cookie_login". The dialog's result goes to a VideoIdResponseListener bound to this
     * activity. The method is static so the failure runnable and the tips dialog's OK handler can
     * call it with their listener's activity.
     */
    public static void startCookieLogin(DownloadingActivity activity, String facebookUrl) {
        AppConstants.downloading = true;
        AppConstants.FACEBOOK_URL = facebookUrl;
        CookieLoginDialog.newInstance(facebookUrl, null, new VideoIdResponseListener(activity)).show(activity.getSupportFragmentManager(), "cookie_login");
    }
    /**
     * With showAd true the ad is shown as soon as it loads; with false it is only cached in
     * interstitialAd. Both loading and showing use MyApplication.currentActivity at the time of
     * the call or the callback.
     */
    public final void loadInterstitialAd(boolean showAd)
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(MyApplication.currentActivity, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("SplashActivity", "onAdLoaded");

                if (interstitialAd != null && showAd) {
                    interstitialAd.show(MyApplication.currentActivity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("SplashActivity", loadAdError.getMessage());
                // Clearing the field makes the next due ad go through a fresh load instead of a
                // stale object.
                interstitialAd = null;

            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);

        // This must be set before the layout manager and adapter below, which take
        // MyApplication.currentActivity as their context.
        MyApplication.currentActivity = this;



        recyclerView = findViewById(R.id.rv);
        toolbar = findViewById(R.id.toolbar);
        layoutManager = new LinearLayoutManager(MyApplication.currentActivity);
        emptyView = findViewById(R.id.ll_no_items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Initializing toolbar
        try {
            setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The up arrow's click arrives in onOptionsItemSelected as android.R.id.home,
                // which calls onBackPressed.
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setTitle(getString(R.string.my_downloads));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Banner ad
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Determine the banner Ad Size
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive banners take their width in dp. For example, 1080 px at density 2.625 gives
        // 411.43, truncated to 411.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);
        adView.setAdListener(new DownloadingAdListener(DownloadingActivity.this));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //interstitial ad
        loadInterstitialAd(false);

        pageIndex = 0;
        hasMoreItems = false;


        adapter = new DownloadListAdapter(MyApplication.currentActivity, recyclerView, emptyView, layoutManager, new ItemActionListener(this));
        recyclerView.setAdapter(adapter);
        isLoading = false;

        recyclerView.addOnScrollListener(new PagingScrollListener(DownloadingActivity.this));

        // Load the first page of saved recordings
        SQLiteOpenHelper dbHelper = adapter.database;
        ArrayList<DownloadRecord> records = new ArrayList<>();
        // The first page is the newest 8 rows by time_added. OFFSET 0 means no rows are skipped.
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM saved_recordings ORDER BY time_added DESC  LIMIT 8 OFFSET 0 ", null);
        while (cursor.moveToNext()) {
            DownloadRecord record = new DownloadRecord();
            record.id = cursor.getInt(cursor.getColumnIndex("_id"));
            record.fileName = cursor.getString(cursor.getColumnIndex("recording_name"));
            record.postUrl = cursor.getString(cursor.getColumnIndex("facebook_post_url"));
            record.videoUrl = cursor.getString(cursor.getColumnIndex("facebook_video_url"));
            record.description = cursor.getString(cursor.getColumnIndex("recording_desc"));
            record.filePath = cursor.getString(cursor.getColumnIndex("file_path"));
            record.length = cursor.getInt(cursor.getColumnIndex("length"));
            record.duration = cursor.getInt(cursor.getColumnIndex("duration"));
            record.timeAdded = cursor.getLong(cursor.getColumnIndex("time_added"));

            // Plain descriptions are stored as a [text, "", false] JSON array
            String defaultDescription = "Video Downloader for facebook";
            // An empty description or the default text becomes ["Video Downloader for
            // facebook","",false]. Other text not starting with "[" is wrapped the same way, for
            // example "hello" becomes ["hello","",false]. Text already starting with "[" is kept
            // as is.
            boolean isDefault = record.description.equalsIgnoreCase("")
                    || record.description.equalsIgnoreCase("Video Downloader for facebook");
            if (isDefault || !record.description.startsWith("[")) {
                JSONArray array = new JSONArray();
                array.put(isDefault ? defaultDescription : record.description);
                array.put("");
                array.put(false);
                record.description = array.toString();
            }
            records.add(record);
        }
        cursor.close();

        boolean CanLoadMore;
        if (records.size() > 0) {
            // The contains check keeps a single "completed" header even if this code runs again on
            // the same adapter.
            if (!adapter.items.contains(adapter.context.getString(R.string.completed))) {
                adapter.items.add(adapter.context.getString(R.string.completed));
            }
            adapter.items.addAll(records);
            // Notify the adapter's observers that the data changed
            adapter.notifyDataSetChanged();
            // A native ad is requested only with at least 6 items, at position size minus 2. For
            // example, a header plus 8 records gives 9 items, so the ad goes at position 7.
            if (adapter.items.size() >= 6) {
                adapter.loadNativeAd(adapter.items.size() - 2);
            }
            // true when fewer than a full page of 8 came back
            CanLoadMore = records.size() < 8;
        } else {
            CanLoadMore = false;
        }
        hasMoreItems = CanLoadMore;
        // The list is shown only when items exist; otherwise the visibility set by the layout
        // stays.
        if (adapter.items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }


        // Arabic locales select 0 and every other locale selects 1. The value is passed as one of
        // the native ad option arguments below.
        int mNativeAdDirection;
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar")) {
            mNativeAdDirection = 0;
        } else {
            mNativeAdDirection = 1;
        }

        AppCompatActivity context = MyApplication.currentActivity;
        String adUnitId = getString(R.string.admob_native);
        // The native ad loader is built in steps: a native ad listener, an empty ad listener, the
        // ad options, then the loader. Each step catches RemoteException and only logs it, so one
        // failed step does not stop the rest.
        com.google.android.gms.common.internal.d_2.i(context, "context cannot be null");
        jk adClient = lk.f.b;
        tv adapterCreator = new tv();
        bl adLoaderBuilder = (bl) new hk(adClient, context, adUnitId, adapterCreator).d(context, false);

        DownloadingNativeAdListener nativeAdListener = new DownloadingNativeAdListener(this, 2);
        try {
            adLoaderBuilder.n2(new by(nativeAdListener));
        } catch (RemoteException e) {
            t0_2.j("Failed to add google native ad listener", e);
        }
        EmptyAdListener adListener = new EmptyAdListener(this);
        try {
            adLoaderBuilder.Y2(new nj(adListener));
        } catch (RemoteException e) {
            t0_2.j("Failed to set AdListener.", e);
        }
        try {
            adLoaderBuilder.n1(new tp(4, false, -1, false, mNativeAdDirection, null, false, 0));
        } catch (RemoteException e) {
            t0_2.j("Failed to specify native ad options", e);
        }
        p5.d_2 adLoader;
        try {
            // If building fails, the loader is made from fallbackLoader so the load call below
            // still has an object to use.
            adLoader = new p5.d_2(context, adLoaderBuilder.b(), uj.a);
        } catch (RemoteException e) {
            t0_2.g("Failed to build AdLoader.", e);
            bn fallbackLoader = new bn();
            adLoader = new p5.d_2(context, new an(fallbackLoader), uj.a);
        }
        sm requestConfig = new sm();
        requestConfig.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        tm nativeAdRequest = new tm(requestConfig);
        try {
            adLoader.c.K2(adLoader.a.a(adLoader.b, nativeAdRequest));
        } catch (RemoteException e) {
            t0_2.g("Failed to load ad.", e);
        }

        try {
            // Downloads in ConnectivityState.GROUP_ID are delivered to a ListUpdateCallback bound
            // to this activity. Any exception is printed so the screen still opens.
            MyApplication.getFetchInstance().getDownloadsInGroup(ConnectivityState.GROUP_ID, new ListUpdateCallback(DownloadingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void openLink(String url) {
        Log.i("txt","txt clicked with link");
        String linkToOpen = url;
        if (url.contains("stories")) {
            try {
                String[] storiesSortUrl = url.split("/");
                if (storiesSortUrl.length > 0) {
                    linkToOpen = "https://www.facebook.com/stories/" + storiesSortUrl[4];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ConnectivityState.isConnected(DownloadingActivity.this)) {

            try {
                Log.i("UrlToLoad", "onResume Constants.urlToLoad = " + AppConstants.FACEBOOK_URL);

                // Each opened link gets its own listener, holding this activity and the link, to
                // handle the extraction result.
                ExtractionListener extractionListener = new LinkExtractionListener(
                        DownloadingActivity.this, linkToOpen);
                extractionListener.extract(DownloadingActivity.this, linkToOpen);

            } catch (Exception e) {e.printStackTrace();}

        } else {
            Toast.makeText(DownloadingActivity.this, getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause and resumed after super.onResume, so it
            // runs only while the screen is active.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
