// Stand-in for the Google Mobile Ads internal AdLoader.Builder factory: d(context, ...) makes the builder.
package v6;

import android.content.Context;

public class hk {
    private final String adUnitId;

    public hk(jk client, Context context, String adUnitId, tv adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public bl d(Context context, boolean remote) {
        return new bl(context, adUnitId);
    }
}
