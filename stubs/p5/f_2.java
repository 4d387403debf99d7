// Stand-in for the Google Mobile Ads AdSize under its minified name; a(context, width) is
// getCurrentOrientationAnchoredAdaptiveBannerAdSize.
package p5;

import android.content.Context;

public class f_2 {
    public static f_2 a(Context context, int width) {
        return new f_2();
    }
}
