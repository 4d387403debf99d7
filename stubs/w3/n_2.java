// Stand-in for ExoPlayer's ExoPlaybackException, under the minified name the app uses: the real error's
// message, cause and code.
package w3;

import com.google.android.exoplayer2.PlaybackException;

public class n_2 extends PlaybackException {
    public n_2(PlaybackException error) {
        super(error.getMessage(), error.getCause(), error.errorCode);
    }
}
