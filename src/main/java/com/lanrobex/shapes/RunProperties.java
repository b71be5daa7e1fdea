/*
 * Holds only a static DEFAULT set of text and paragraph property values for ids 100 to 131.
 * Registration with ConstantNames runs first, because static blocks run in order.
 */
package com.lanrobex.shapes;

/**
 * Property set holding the default values of the text properties.
 */
public class RunProperties extends SparsePropertySet {

    static{
        ConstantNames.registerConstants(RunProperties.class);
    }

    public static final RunProperties DEFAULT;

    static {
        DEFAULT = new RunProperties();

        // Ids 101 to 103, 113, 118, 121, 122, 124 and 125 get no entry, so looking them up in
        // DEFAULT finds nothing.
        DEFAULT.setProperty(100, IntValue.of(0));
        DEFAULT.setProperty(104, BooleanProperty.FALSE);
        DEFAULT.setProperty(105, BooleanProperty.FALSE);
        DEFAULT.setProperty(106, IntValue.of(0));
        DEFAULT.setProperty(107, IntValue.of(24));
        // In two's complement, -0x1000000 is 0xFF000000, opaque black in ARGB, and -1 on the next
        // line is 0xFFFFFFFF, opaque white.
        DEFAULT.setProperty(108, new ColorProperty(-0x1000000));
        DEFAULT.setProperty(109, new ColorProperty(-1));
        DEFAULT.setProperty(110, new ColorProperty(-0x1000000));
        DEFAULT.setProperty(111, IntValue.of(0));
        DEFAULT.setProperty(112, IntValue.of(0));
        DEFAULT.setProperty(114, IntValue.of(0));
        DEFAULT.setProperty(115, IntValue.of(0));
        DEFAULT.setProperty(116, BooleanProperty.FALSE);
        DEFAULT.setProperty(117, IntValue.of(0));
        DEFAULT.setProperty(119, HighlightProperty.NONE);
        DEFAULT.setProperty(120, BorderProperty.NIL);
        DEFAULT.setProperty(123, BooleanProperty.FALSE);
        DEFAULT.setProperty(126, BooleanProperty.FALSE);
        DEFAULT.setProperty(127, BooleanProperty.FALSE);
        DEFAULT.setProperty(128, BooleanProperty.FALSE);
        DEFAULT.setProperty(129, IntValue.of(100));
        DEFAULT.setProperty(130, IntValue.of(0));
        DEFAULT.setProperty(131, BooleanProperty.FALSE);
    }
}
