// Stand-in for the ExoPlayerImpl event the app's inlined release() queues when the release times out.
package w3;

public final class w_2 {
    public static final Object a = new Object();
}
