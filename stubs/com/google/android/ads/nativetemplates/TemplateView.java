// Stand-in for the Google native-ads template view: a plain, empty view; the ad it is given shows nothing.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The ad is ignored here; the library template fills its views from the ad.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
