// Stand-in for ExoPlayer's DefaultDrmSessionManagerProvider, under the minified name the app uses: the lock (a),
// last configuration (b) and manager (c) the app's inlined lookup caches; a(configuration) asks the real provider.
package b4;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;

import w3.h0_2;

public final class d_2 {
    public final Object a = new Object();
    public h0_2.e_2 b;
    public j_2 c;
    private final DefaultDrmSessionManagerProvider provider = new DefaultDrmSessionManagerProvider();

    /**
     * Each call returns a new wrapper and leaves b and c untouched.
     */
    public j_2 a(h0_2.e_2 drmConfiguration) {
        return new j_2(provider.get(drmConfiguration.item));
    }
}
