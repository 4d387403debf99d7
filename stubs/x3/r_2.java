// Stand-in for the AnalyticsCollector release event (onPlayerReleased at an event time) the app's inlined
// release() posts; the real player reports its own release.
package x3;

public final class r_2 {
    public r_2(w_2.a_2 eventTime, int unused) {
    }
}
