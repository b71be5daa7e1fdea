package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class ShapeValuesTest {

    @Test
    public void vmlStyleGivesPositionAndWrapValues() {
        StyleParser style = new StyleParser(
                "position:absolute;LEFT:12pt;margin-top:3pt;z-index:-2;mso-position-horizontal:center;width:100pt");
        assertEquals("12pt", style.offsetX());
        assertEquals("3pt", style.getVerticalOffset());
        assertEquals("-2", style.getZIndex());
        assertEquals("center", style.getHorizontalPosition());
        assertEquals("100pt", style.width());
        assertNull(style.height());
    }

    @Test
    public void guideFormulasFollowTheirOperation() {
        assertEquals(15.0, ShapeStyleBuilder.evaluate((short) 0, 10, 8, 3), 0);
        assertEquals(40.0, ShapeStyleBuilder.evaluate((short) 1, 10, 8, 2), 0);
        assertEquals(0.0, ShapeStyleBuilder.evaluate((short) 1, 10, 8, 0), 0);
        assertEquals(7.0, ShapeStyleBuilder.evaluate((short) 6, -1, 5, 7), 0);
        assertEquals(90.0 * 65536, ShapeStyleBuilder.evaluate((short) 8, 0, 1, 0), 1e-6);
        assertEquals(10.0, ShapeStyleBuilder.evaluate((short) 9, 10, 90 * 65536, 0), 1e-9);
        assertEquals(0.0, ShapeStyleBuilder.evaluate((short) 99, 1, 2, 3), 0);
    }

    @Test
    public void legacyAdjustValuesScaleToTheShorterSide() {
        Map<String, Double> values = AdjustValueConverter.convert("roundRect",
                Arrays.asList(5400.0, null, null, null, null, null, null, null), 200.0, 100.0);
        assertEquals(50000.0, values.get("adj1"), 0);
        assertEquals(values.get("adj1"), values.get("adj"));
        assertTrue(AdjustValueConverter.convert("rect", Arrays.asList(1.0), 0.0, 100.0).isEmpty());
    }
}
