// Stand-in for ExoPlayer's AnalyticsListener, under the minified name the app uses; a_2 is its EventTime.
package x3;

public interface w_2 {
    final class a_2 {
    }
}
