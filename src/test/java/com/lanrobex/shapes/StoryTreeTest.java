package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StoryTreeTest {

    /** Runs ending at 4 ("a"), 9 ("b") and 14 ("c"). */
    private static BaseList<String> runs() {
        BaseList<String> tree = new BaseList<String>();
        tree.insert("b", 9);
        tree.insert("a", 4);
        tree.insert("c", 14);
        return tree;
    }

    @Test
    public void findsTheRunCoveringAPosition() {
        BaseList<String> tree = runs();
        assertEquals("b", tree.getAt(5));
        assertEquals(9, tree.getOffset(5));
        assertEquals(4, tree.getIndex(5));
        assertEquals(-1, tree.getIndex(4));
        assertNull(tree.getAt(15));
        assertEquals(-1, tree.getOffset(15));
        IndexedIterator<String> it = tree.iteratorAt(5);
        assertEquals(9, it.index());
        assertEquals("b", it.next());
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
        assertEquals("c", it.previous());
    }

    @Test
    public void insertOpensAGapAndDeleteClosesIt() {
        BaseList<String> tree = runs();
        tree.decrementOffset(5, 3);
        assertEquals(4, tree.getOffset(4));
        assertEquals(12, tree.getOffset(5));
        tree.shift(5, 8);
        assertEquals(9, tree.getOffset(5));
        assertEquals(14, tree.getOffset(10));
        tree.adjust(9, 10);
        assertEquals("c", tree.getAt(5));
        // the end marker of a partitioned list never moves
        tree.insert("end", Integer.MAX_VALUE - 1);
        tree.decrementOffset(0, 5);
        assertEquals(Integer.MAX_VALUE - 1, tree.getOffset(20));
    }

    @Test
    public void deletedRunsComeBackOnUndoAndGoAgainOnRedo() {
        BaseList<String> tree = new BaseList<String>();
        tree.insert("a", 2);
        tree.insert("b", 5);
        tree.insert("c", 9);
        // delete [3, 7): the run ending at 5 goes, the one ending at 9 moves to 5
        RunSpanEditor<String> removed = new RunSpanEditor<String>(3, 4) {
        };
        removed.add("b", 5);
        removed.apply(tree);
        assertEquals("c", tree.getAt(3));
        assertEquals(5, tree.getOffset(3));
        removed.undo(tree);
        assertEquals("b", tree.getAt(3));
        assertEquals(9, tree.getOffset(6));
        removed.redo(tree);
        assertEquals(5, tree.getOffset(3));
    }
}
