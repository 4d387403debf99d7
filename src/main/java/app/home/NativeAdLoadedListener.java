package app.home;

import android.util.Log;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import facebook.video.downloader.facebook.saver.R;

/**
 * Puts a loaded native ad into the fragment's template view, unless the activity is gone.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final UrlDownloadFragment fragment;


    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.i("UrlDownloadFragment", "onUnifiedNativeAdLoaded " + nativeAd.getHeadline());

        // The fragment's own activity is checked; a fragment without one throws here and is handled
        // like a destroyed one: the ad is destroyed and not shown.
        try {
            if (fragment.getActivity().isDestroyed()) {
                nativeAd.destroy();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAd.destroy();
            return;
        }
        TemplateView templateView = this.fragment.rootView.findViewById(R.id.my_template);
        templateView.setVisibility(View.VISIBLE);
        templateView.setNativeAd(nativeAd);

    }

    public NativeAdLoadedListener(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }
}
