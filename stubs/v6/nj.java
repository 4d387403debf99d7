// Stand-in for the Google Mobile Ads internal wrapper around an AdListener.
package v6;

import com.google.android.gms.ads.AdListener;

public class nj {
    public final AdListener a;

    public nj(AdListener listener) {
        a = listener;
    }
}
