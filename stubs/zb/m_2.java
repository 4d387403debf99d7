// Stand-in for Fetch2's Func under its minified name: the app implements a(), call() hands on to it.
package zb;

public interface m_2<R> extends com.tonyodev.fetch2core.Func<R> {
    void a(R result);

    default void call(R result) { a(result); }
}
