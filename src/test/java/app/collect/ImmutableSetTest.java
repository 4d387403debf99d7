/*
 * Checks two collection helpers. ImmutableSet.construct must keep the first occurrence of each
 * element in order and behave as a standard Set for equality and hash code. Sets.intersection must
 * be a read-only view that follows later changes to its inputs.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class ImmutableSetTest {
    @Test
    public void constructDropsDuplicatesKeepingFirstOrder() {
        // construct gets 6 elements with two repeats; the expected order b, a, c, d is the order
        // of first appearance.
        ImmutableSet<String> set = ImmutableSet.construct(6, "b", "a", "b", "c", "a", "d");
        Set<String> expected = new HashSet<>(Arrays.asList("a", "b", "c", "d"));

        assertEquals(4, set.size());
        assertTrue(set.contains("c"));
        assertFalse(set.contains("e"));
        assertFalse(set.contains(null));
        assertEquals(Arrays.asList("b", "a", "c", "d"), new ArrayList<>(set));
        assertEquals(Arrays.asList("b", "a", "c", "d"), set.asList());
        assertEquals(expected, set);
        assertEquals(expected.hashCode(), set.hashCode());
        assertEquals(Collections.singleton("x"), ImmutableSet.of("x", "x", "x"));
    }

    @Test
    public void intersectionIsALiveReadOnlyView() {
        Set<Integer> first = new LinkedHashSet<>(Arrays.asList(1, 2, 3, 4));
        Set<Integer> second = new HashSet<>(Arrays.asList(4, 3, 5));
        Set<Integer> both = Sets.intersection(first, second);

        // The view keeps 3 and 4, the only elements also in second, in the iteration order of
        // first.
        assertEquals(Arrays.asList(3, 4), new ArrayList<>(both));
        second.remove(3);
        assertEquals(1, both.size());
        // After 3 leaves second only 4 remains, so getFirstOrDefault returns it; once second is
        // cleared the default 0 comes back.
        assertEquals(Integer.valueOf(4), Iterables.getFirstOrDefault(both, 0));
        second.clear();
        assertTrue(both.isEmpty());
        assertEquals(Integer.valueOf(0), Iterables.getFirstOrDefault(both, 0));
        try {
            // Adding through the view must throw, which shows it is read-only.
            both.add(9);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
