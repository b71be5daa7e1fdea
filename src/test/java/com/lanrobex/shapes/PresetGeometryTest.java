package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PresetGeometryTest {

    @Test
    public void presetComputesGuidesFromSizeAndAdjustValues() {
        ShapeGeometry2 minus = PresetGeometries.createGeometry("mathMinus");
        minus.setSize(100, 50);
        List<ShapePath> paths = minus.getPaths();
        assertEquals(1, paths.size());
        MoveTo start = (MoveTo) paths.get(0).commands.get(0);
        // bar from hc - 36.745 to hc + 36.745, 23520 / 100000 of the height thick
        assertEquals(13.255, start.getX(), 1e-9);
        assertEquals(19.12, start.getY(), 1e-9);
        assertEquals(new Rect2(13, 19, 86, 30).toString(), minus.getBounds().toString());

        ShapeGeometry2 thick = PresetGeometries.createGeometry("mathMinus",
                Collections.singletonMap("adj1", 50000.0));
        thick.setSize(100, 50);
        assertEquals(12.5, ((MoveTo) thick.getPaths().get(0).commands.get(0)).getY(), 1e-9);
    }

    @Test
    public void eachRegistryDrawsPresetsOnlyTheOtherFamilyDefines() {
        // MathMinus is drawn by a ShapeGeometry2; ShapeFactory hands out a Path2 view of it.
        ShapeGeometry minus = ShapeFactory.createShape("mathMinus");
        minus.setSize(100, 50);
        List<Path2> paths = minus.getPaths();
        assertEquals(5, paths.get(0).commands.size());
        LineTo corner = (LineTo) paths.get(0).commands.get(2);
        assertEquals(86.745, corner.getX(), 1e-9);
        assertEquals(30.88, corner.getY(), 1e-9);

        // Star10 is drawn by a ShapeGeometry; PresetGeometries hands out a ShapePath view of it.
        ShapeGeometry2 star = PresetGeometries.createGeometry("star10");
        assertNotNull(star);
        star.setSize(200, 200);
        assertFalse(star.getPaths().isEmpty());
        assertTrue(star.getPaths().get(0).commands.get(0) instanceof MoveTo);
    }

    @Test
    public void overriddenGuideMethodRunsUnderAnyOfItsNames() {
        // The Rect preset overrides computeGuides and getTextRect; setSize and getBounds reach them.
        ShapeGeometry rect = ShapeFactory.createShape("rect");
        rect.setSize(40, 30);
        assertEquals(40, rect.getBounds().getWidth());
        assertEquals(30, rect.getBounds().getHeight());
        // A legacy VML quadrant from the top right to the bottom left, starting horizontally.
        ArcToCommand2 arc = AdjustableGeometry.quadrantArc(true, 21600, 0, 0, 21600);
        assertEquals(21600, arc.getRadiusX(), 1e-9);
        assertEquals(-90 * 60000, arc.getStartAngle(), 1e-6);
        assertEquals(-90 * 60000, arc.getSweepAngle(), 1e-6);
    }

    @Test
    public void aLegacyArcWhoseAnglesAreEqualIsAFullCircle() {
        Map<String, Double> adjust = new HashMap<>();
        adjust.put("adj1", -5898240.0);
        adjust.put("adj2", -5898240.0);
        ShapePath outline = PresetGeometries.createGeometry("ArcCompat", adjust).getPaths().get(0);
        assertEquals(43200, outline.width, 1e-9);
        assertEquals(360 * 60000, ((ArcToCommand2) outline.commands.get(1)).getSweepAngle(), 1e-6);
    }
}
