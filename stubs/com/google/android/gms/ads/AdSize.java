// Stand-in for the Google Mobile Ads AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Width is ignored and the size has no dimensions; the library works out an adaptive
        // height for the width.
        return new AdSize();
    }
}
