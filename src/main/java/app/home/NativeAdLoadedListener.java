package app.home;

import android.util.Log;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

import facebook.video.downloader.facebook.saver.R;

/**
 * Puts a loaded native ad into the fragment's template view, unless the activity is gone.
 */
public class NativeAdLoadedListener implements c6.b_2.c_2 {
    public final UrlDownloadFragment fragment;


    @Override
    public void a(c6.b_2 unifiedNativeAd) {
        Log.i("UrlDownloadFragment", "onUnifiedNativeAdLoaded " + unifiedNativeAd.b());

        // The fragment's own activity is checked; a fragment without one throws here and is handled
        // like a destroyed one: the ad goes back through a() and is not shown.
        try {
            if (fragment.getActivity().isDestroyed()) {
                unifiedNativeAd.a();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            unifiedNativeAd.a();
            return;
        }
        TemplateView templateView = this.fragment.rootView.findViewById(R.id.my_template);
        templateView.setVisibility(View.VISIBLE);
        templateView.setNativeAd(unifiedNativeAd);

    }

    public NativeAdLoadedListener(UrlDownloadFragment UrlDownloadFragment) {
        this.fragment = UrlDownloadFragment;
    }
}
