package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ShapeStyleBuilderTest {

    @Test
    public void pathOperandsBecomeFormulaAndAdjustValues() {
        // #0 from the shape's adj, #1 left empty there and taken from the shape type's adj
        ShapeStyleBuilder builder = new ShapeStyleBuilder("m@0,l@1,#1 x e",
                "sum #0 0 10800;prod @0 2 1;val width", "5400,");
        builder.setExtent(21600, 21600);
        builder.applyLayout(null, null, null, null, null, "0,777");
        assertEquals("m-5400,l-10800,777 x e", builder.build(null));
    }

    @Test
    public void formulaOperatorsAndOverride() {
        ShapeStyleBuilder builder = new ShapeStyleBuilder("m@0,@1 l@2,@3 e",
                "if #0 width 0;mid @0 0;max #1 @1;sumangle 0 90 0", "1,-3");
        builder.setExtent(1000, 500);
        assertEquals("m1000,500 l500,5898240 e", builder.build(null));
        // adj given to build replaces the constructor's; a missing entry counts as 0
        assertEquals("m0,0 l0,5898240 e", builder.build("0"));
        assertNull(new ShapeStyleBuilder(null, null, null).build(null));
    }
}
