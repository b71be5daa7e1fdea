package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextTreeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String read(CharSequence s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            out.append(s.charAt(i));
        }
        return out.toString();
    }

    @Test
    public void appendedTextReadsBackAcrossSliceAndCallBoundaries() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 600; i++) {
            text.append((char) ('a' + i % 26));
        }
        TextTree tree = new TextTree("", false);
        tree.setText(text.toString());
        // the second call first tops up the last slice, in the same buffer
        tree.setText("XYZ");
        text.append("XYZ");
        assertEquals(603, tree.size());
        assertEquals(text.substring(500, 603), read(tree.subText(500, 103)));
        assertEquals(text.substring(0, 20), read(tree.subText(0, 20)));
    }

    @Test
    public void aShortSliceReadsOnIntoTheNextNode() throws Exception {
        // a node holds 255 slices of 512 chars, so "bc" straddles the first two nodes
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 255 * 512 - 1; i++) {
            text.append('a');
        }
        TextTree tree = new TextTree("", false);
        tree.setText(text.append("bcd").toString());
        assertEquals("bc", read(tree.subText(255 * 512 - 1, 2)));
    }

    @Test
    public void twoDeletesJoinedAtTheFrontComeBackWholeOnUndo() throws Exception {
        PieceTree tree = new PieceTree(new CancelToken(tmp.getRoot()), "", false);
        tree.appendText("0123456789");
        tree.insertText(5, "XY", null); // pieces "01234", "XY", "56789"
        RunBuffer deleted = tree.createSpan(7, 2, null); // "56"
        tree.createSpan(3, 4, deleted); // "34XY", over two pieces, joins the delete after it
        assertEquals("012789", read(tree.extractText(0, 6)));
        deleted.undo();
        assertEquals("01234XY56789", read(tree.extractText(0, 12)));
    }
}
