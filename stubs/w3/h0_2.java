// Stand-in for ExoPlayer's MediaItem, under the minified name the app uses: wraps the real MediaItem. c_2 is its
// Builder (b = uri, a() = build()), g_2 its playback properties (b) and e_2 their DRM configuration (c).
package w3;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;

public final class h0_2 {
    public final MediaItem item;
    public final g_2 b;

    h0_2(MediaItem item) {
        this.item = item;
        b = new g_2(item);
    }

    public static final class c_2 {
        public Uri b;

        public h0_2 a() {
            return new h0_2(new MediaItem.Builder().setUri(b).build());
        }
    }

    public static final class g_2 {
        public final e_2 c;

        g_2(MediaItem item) {
            c = item.localConfiguration.drmConfiguration == null ? null : new e_2(item);
        }
    }

    public static final class e_2 {
        public final MediaItem item;

        e_2(MediaItem item) {
            this.item = item;
        }
    }
}
