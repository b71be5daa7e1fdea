package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CellAddressParserTest {

    @Test
    public void readsColumnLettersAndRowDigits() {
        CellAddressParser p = new CellAddressParser("AB12");
        assertTrue(p.valid);
        assertEquals(28, p.columnIndex);
        assertEquals(12, p.rowNumber);
        assertEquals(4, p.endPosition);
    }

    @Test
    public void absoluteMarkersAndRangeColon() {
        CellAddressParser p = new CellAddressParser("$C$7:D9");
        assertTrue(p.valid);
        assertEquals(3, p.columnIndex);
        assertEquals(7, p.rowNumber);
        assertEquals(4, p.endPosition);
    }

    @Test
    public void lowercaseIsInvalid() {
        assertFalse(new CellAddressParser("a1").valid);
    }
}
