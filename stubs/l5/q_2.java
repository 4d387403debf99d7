// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy, under the minified name the app uses.
package l5;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class q_2 extends DefaultLoadErrorHandlingPolicy {
}
