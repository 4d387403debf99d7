// Stand-in for the Google Mobile Ads internal request-parcel factory: a(context, request) hands the
// request on unchanged.
package v6;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class uj {
    public static final uj a = new uj();

    public AdRequest a(Context context, AdRequest request) {
        return request;
    }
}
