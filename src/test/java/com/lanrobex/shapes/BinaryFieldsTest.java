package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BinaryFieldsTest {

    @Test
    public void bitFieldsReadAndWriteUnderTheirMask() {
        BitCodec encoding = BitCodecs.forMask(0xf << 4);
        int flags = encoding.setValue(0x0101, 0xa);
        assertEquals(0x01a1, flags);
        assertEquals(0xa, encoding.getValue(flags));
        assertEquals(0x0111, encoding.setValue(flags | 0xf0, 0x1));
        BitMask flag = BitMaskFactory.create(0x0008);
        assertTrue(flag.get(flag.set((byte) 0, true)));
        assertFalse(flag.isSet(flag.setValue(0xff, false)));
    }

    @Test
    public void searchFindsTheRangeHoldingAPosition() {
        int[] ends = {10, 20, 30, 0};
        assertEquals(1, ArraySearch.binarySearch(ends, 20, 0, 3));
        assertEquals(1, ArraySearch.binarySearch(ends, 15, 0, 3));
        assertEquals(0, ArraySearch.binarySearch(ends, 2, 0, 3));
        assertEquals(3, ArraySearch.binarySearch(ends, 31, 0, 3));
    }
}
