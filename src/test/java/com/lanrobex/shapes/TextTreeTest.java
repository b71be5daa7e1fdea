package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextTreeTest {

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
}
