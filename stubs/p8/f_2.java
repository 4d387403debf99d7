// Stand-in for Guava's Preconditions, under the minified name the app uses.
package p8;

import com.google.common.base.Preconditions;

public class f_2 {
    public static void b(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }
}
