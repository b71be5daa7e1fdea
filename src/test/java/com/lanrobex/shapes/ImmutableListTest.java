package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import org.junit.Test;

public class ImmutableListTest {

    @Test
    public void copiesListsOfEverySize() {
        assertSame(ImmutableList.of(), ImmutableList.copyOf(Arrays.asList()));
        assertEquals(Arrays.asList("a"), ImmutableList.copyOf(Arrays.asList("a")));
        List<String> abc = ImmutableList.copyOf(Arrays.asList("a", "b", "c"));
        assertEquals(Arrays.asList("a", "b", "c"), abc);
        assertEquals(Arrays.asList("a", "b", "c").hashCode(), abc.hashCode());
        assertEquals(Arrays.asList("b", "c"), abc.subList(1, 3));
        assertEquals(2, abc.indexOf("c"));
        assertTrue(abc.contains("b"));
        assertEquals("c", abc.toArray(new String[0])[2]);
    }

    @Test
    public void iteratorsWalkBothWaysAndRefuseChanges() {
        ListIterator<String> it = ImmutableList.copyOf(Arrays.asList("a", "b")).listIterator(2);
        assertEquals("b", it.previous());
        assertEquals("a", it.previous());
        assertFalse(it.hasPrevious());
        try {
            it.set("x");
            throw new AssertionError("set must fail");
        } catch (UnsupportedOperationException expected) {
        }
        assertFalse(ImmutableList.of().iterator().hasNext());
    }

    @Test(expected = NullPointerException.class)
    public void nullElementsAreRefused() {
        ImmutableList.copyOf(Arrays.asList("a", null, "c"));
    }
}
