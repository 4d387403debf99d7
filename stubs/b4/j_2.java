// Stand-in for ExoPlayer's DrmSessionManager, under the minified name the app uses: wraps a real one;
// a = DrmSessionManager.DRM_UNSUPPORTED.
package b4;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class j_2 {
    public static final j_2 a = new j_2(DrmSessionManager.DRM_UNSUPPORTED);
    public final DrmSessionManager manager;

    j_2(DrmSessionManager manager) {
        this.manager = manager;
    }
}
