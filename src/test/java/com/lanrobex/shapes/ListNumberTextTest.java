package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ListNumberTextTest {

    @Test
    public void formatsListNumbersInWordNumberFormats() {
        assertEquals("14", NumberText.format(14, 0));
        assertEquals("XIV", NumberText.format(14, 1));
        assertEquals("xiv", NumberText.format(14, 2));
        assertEquals("AA", NumberText.format(27, 3));
        assertEquals("b", NumberText.format(2, 4));
        assertEquals("11th", NumberText.format(11, 5));
        assertEquals("22nd", NumberText.format(22, 5));
        assertEquals("07", NumberText.format(7, 22));
        assertEquals("", NumberText.format(3, 23));
    }

    @Test
    public void bulletsInSymbolFontsBecomeUnicode() {
        assertEquals("\u2022", LevelTextFormatter.format("\uF0B7", "Symbol"));
        assertEquals("\u27A2", LevelTextFormatter.format("\uF0D8", "Wingdings"));
        assertEquals("o", LevelTextFormatter.format("o", "Courier New"));
    }
}
