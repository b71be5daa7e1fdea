/*
 * Maps integer stock-object codes to enum constants. Each constant stores its code, a static block
 * builds a code-to-constant map once the constants exist, and fromCode looks codes up in that map.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

public enum StockObject
{
    // Stock logical objects.
    WHITE_BRUSH(0x80000000),
    LTGRAY_BRUSH(0x80000001),
    GRAY_BRUSH(0x80000002),
    DKGRAY_BRUSH(0x80000003),
    BLACK_BRUSH(0x80000004),
    NULL_BRUSH(0x80000005),
    WHITE_PEN(0x80000006),
    BLACK_PEN(0x80000007),
    NULL_PEN(0x80000008),
    OEM_FIXED_FONT(0x8000000A),
    ANSI_FIXED_FONT(0x8000000B),
    ANSI_VAR_FONT(0x8000000C),
    SYSTEM_FONT(0x8000000D),
    DEVICE_DEFAULT_FONT(0x8000000E),
    DEFAULT_PALETTE(0x8000000F),
    SYSTEM_FIXED_FONT(0x80000010),
    DEFAULT_GUI_FONT(0x80000011),
    DC_BRUSH(0x80000012),
    DC_PEN(0x80000013);

    private static HashMap<Integer, StockObject> codeLookup;
    private int code;

    /**
     * Enum constants are constructed before this block runs, so every code is already set when the
     * map is filled.
     */
    static
    {
        StockObject.codeLookup = new HashMap<Integer, StockObject>();

        for (StockObject obj : StockObject.values())
        {
            StockObject.codeLookup.put(obj.code, obj);
        }
    }

    /**
     * Returns null for any code that is not listed, such as 0x80000009, because HashMap.get finds
     * no entry for it.
     */
    public static StockObject fromCode(int code)
    {
        return StockObject.codeLookup.get(code);
    }

    StockObject(int code)
    {
        this.code = code;
    }
}
