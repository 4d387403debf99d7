// Stand-in for ExoPlayer's ProgressiveMediaSource, under the minified name the app uses: the constructor takes
// what ProgressiveMediaSource.Factory takes, and the real factory builds the source this wraps.
package w4;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.WrappingMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import b4.j_2;
import w3.h0_2;

public class v_2 extends WrappingMediaSource {
    public v_2(h0_2 mediaItem, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
            j_2 drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        super(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setDrmSessionManagerProvider(item -> drmSessionManager.manager)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes)
                .createMediaSource(mediaItem.item));
    }
}
