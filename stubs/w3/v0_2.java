// Stand-in for ExoPlayer's Player, under the minified name the app uses; a_2 is its listener with the three
// callbacks the app overrides (onPlaybackStateChanged, onPlayerError, onIsPlayingChanged).
package w3;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public interface v0_2 extends Player {
    interface a_2 extends Player.Listener {
        void C(int playbackState);

        void N(n_2 error);

        void Y(boolean isPlaying);

        @Override
        default void onPlaybackStateChanged(int playbackState) {
            C(playbackState);
        }

        @Override
        default void onPlayerError(PlaybackException error) {
            N(new n_2(error));
        }

        @Override
        default void onIsPlayingChanged(boolean isPlaying) {
            Y(isPlaying);
        }
    }
}
