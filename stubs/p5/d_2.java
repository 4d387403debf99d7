// Stand-in for the Google Mobile Ads AdLoader under its minified name, built the way the inlined
// AdLoader.Builder code builds it: a = request factory, b = context, c = the loader handle that loads.
package p5;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

import v6.an;
import v6.uj;

public class d_2 extends AdLoader {
    public final uj a;
    public final Context b;
    public final an c;

    public d_2(Context b, an c, uj a) {
        super(c.listener);
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
