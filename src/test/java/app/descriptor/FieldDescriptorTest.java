/*
 * Checks that FieldDescriptor equality and hash code depend on both the name and the property map,
 * and how toString lists the property values.
 */
package app.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FieldDescriptorTest {
    @Test
    public void equalByNameAndProperties() {
        Map<Class<?>, Object> props = new HashMap<>();
        FieldDescriptor descriptor = new FieldDescriptor("id", props);

        assertEquals(FieldDescriptor.of("id"), descriptor);
        assertEquals(FieldDescriptor.of("id").hashCode(), descriptor.hashCode());
        // The map is changed after construction and equality changes with it, so the descriptor
        // must see later changes to the map it was given.
        props.put(String.class, "x");
        assertNotEquals(FieldDescriptor.of("id"), descriptor);
        assertEquals("FieldDescriptor{name=id, properties=[x]}", descriptor.toString());
    }
}
