package app.collect;

/**
 * Array element checks.
 */
public final class m0_2 {
    public static void a(Object element, int index) {
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
    }
}
