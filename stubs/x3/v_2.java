// Stand-in for ExoPlayer's AnalyticsCollector, under the minified name the app uses: event times by id (r), its
// listener set (s) and generateCurrentPlayerMediaPeriodEventTime (X). The real player collects its own analytics.
package x3;

import android.util.SparseArray;

import m5.m_2;

public class v_2 {
    public final SparseArray<w_2.a_2> r = new SparseArray<>();
    public final m_2 s = new m_2();

    /**
     * Each call returns a new, empty event time, unlike ExoPlayer, which builds it from the
     * player's current media period.
     */
    public w_2.a_2 X() {
        return new w_2.a_2();
    }
}
