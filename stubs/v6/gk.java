// Stand-in for the Google Mobile Ads internal app-open ad-manager factory: d(context, ...) makes the manager.
package v6;

import android.content.Context;

public class gk {
    public gk(jk client, Context context, vj adSize, String adUnitId, tv adapterCreator, int format) {
    }

    public fl d(Context context, boolean remote) {
        return new fl();
    }
}
