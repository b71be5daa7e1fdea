/*
 * Writes a string as a short character count followed by one char per UTF-16 unit and returns the
 * bytes written: "abc" gives 2 + 3 × 2 = 8.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class Utf16Writer {
	public static int writeString(LittleEndianOutput output, String s) throws IOException
    {
        if (s == null)
        {
            throw new AssertionError();
        }
        output.writeShort((short) s.length());
        for (int i = 0; i < s.length(); i++)
        {
            output.writeChar(s.charAt(i));
        }
        return 2 * (1 + s.length());
    }
}
