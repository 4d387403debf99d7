/*
 * Null check whose NullPointerException names the offending index, e.g. "at index 3".
 */
package app.collect;

/**
 * Array element checks.
 */
public final class ObjectArrays {
    public static void checkElementNotNull(Object element, int index) {
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
    }
}
