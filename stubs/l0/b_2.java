// Stand-in for androidx.core's Pair, under the minified name the app uses; a is the first element.
package l0;

import androidx.core.util.Pair;

public class b_2<F, S> extends Pair<F, S> {
    public final F a;

    public b_2(F first, S second) {
        super(first, second);
        a = first;
    }
}
