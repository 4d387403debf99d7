// Stand-in for FastAdapter's Triple (as returned by FastAdapter.recursive), under the minified name the app
// uses; p and q are the second and third elements.
package androidx.fragment.app;

import com.mikepenz.fastadapter.utils.Triple;

public class i0_2<T, U, V> extends Triple<T, U, V> {
    public final U p;
    public final V q;

    public i0_2(T first, U second, V third) {
        super(first, second, third);
        p = second;
        q = third;
    }
}
