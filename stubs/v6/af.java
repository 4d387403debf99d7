// Stand-in for the Google Mobile Ads internal wrapper around an app-open load callback.
package v6;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class af {
    public final AppOpenAd.AppOpenAdLoadCallback a;

    public af(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        a = callback;
    }
}
