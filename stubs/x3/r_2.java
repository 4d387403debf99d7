// Stand-in for the AnalyticsCollector release event (onPlayerReleased for an event time) the app's inlined
// release() posts.
package x3;

public final class r_2 {
    public final w_2.a_2 eventTime;

    public r_2(w_2.a_2 eventTime, int unused) {
        this.eventTime = eventTime;
    }
}
