// Stand-in for the Google Mobile Ads internal AdRequest built from sm (= AdRequest.Builder.build()).
package v6;

import com.google.android.gms.ads.AdRequest;

public class tm extends AdRequest {
    public tm(sm builder) {
        super(builder);
    }
}
