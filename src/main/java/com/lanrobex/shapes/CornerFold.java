/*
 * Describes a rectangle with its bottom-right corner cut off diagonally and a shaded triangle
 * along the cut, like a folded page corner. The fold size comes from adjust: updateGuides clamps
 * it to 0–50000 and applies it as a fraction of 100000 of the shorter side. updateGuides must run
 * before getPaths and getTextRect read the fold fields. The paths are a fill-only body, a
 * fill-only shaded fold triangle, and one open stroke that outlines both.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CornerFold extends ShapeGeometry {
    
    /**
     * Calls the default constructor first, then overwrites the default with the given value;
     * clamping happens later, in updateGuides.
     */
    public CornerFold(double theAdjust) {
        this();
        adjust = theAdjust;
    }
    
    /**
     * A value of 16667 out of 100000 gives a fold about one sixth of the shorter side.
     */
    public CornerFold() {
        adjust = 16667;
    }
    
    /**
     * Only the key "adj" is read. A missing key keeps the default 16667, other keys are ignored,
     * and a null map throws on get.
     */
    public CornerFold(final Map<String, Double> adjustValues) {
        this();
        Double adjVal;
        if ((adjVal = adjustValues.get("adj")) != null) {
            adjust = adjVal.doubleValue();
        }
    }

    @Override
    public final Rect2 getTextRect() {
        // The text box stops at foldY, so text stays above the folded corner.
        return new Rect2(0, 0, (int) width, (int) foldY);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.extrusionOk = false;
            path.stroke = false;
            path.addCommand(new MoveTo(0, 0));
            path.addCommand(new LineTo(width, 0));
            path.addCommand(new LineTo(width, foldY));
            path.addCommand(new LineTo(foldX, height));
            path.addCommand(new LineTo(0, height));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        {
            Path2 path = new Path2();
            path.stroke = false;
            path.extrusionOk = false;
            path.fill = Path2.FillMode.DarkenLess;
            // Triangle from the cut's lower end, through the inner fold point, to the cut's upper
            // end, filled in the DarkenLess mode against the body.
            path.addCommand(new MoveTo(foldX, height));
            path.addCommand(new LineTo(foldEdgeX, foldEdgeY));
            path.addCommand(new LineTo(width, foldY));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        {
            Path2 path = new Path2();
            path.extrusionOk = false;
            path.fill = Path2.FillMode.None;
            // One open stroke runs over the fold triangle, back along the cut, then around the
            // body's other edges, and ends at (width, foldY) by retracing a segment instead of
            // closing.
            path.addCommand(new MoveTo(foldX, height));
            path.addCommand(new LineTo(foldEdgeX, foldEdgeY));
            path.addCommand(new LineTo(width, foldY));
            path.addCommand(new LineTo(foldX, height));
            path.addCommand(new LineTo(0, height));
            path.addCommand(new LineTo(0, 0));
            path.addCommand(new LineTo(width, 0));
            path.addCommand(new LineTo(width, foldY));
            result.add(path);
        }
        return result;
    }
    
    @Override
    public final void updateGuides() {
    	// Example: adjust 60000 clamps to 50000. With width 300 and height 200, foldSize = 200 ×
    	// 50000 / 100000 = 100, foldEdge = 20, foldX = 200, foldY = 100, foldEdgeX = 220 and
    	// foldEdgeY = 120.
    	final double theAdjust = 
        		adjust < 0 
        			? 0
        			: adjust > 50000 ? 50000 : adjust;
        final double foldSize = Math.min(width, height) * theAdjust / 100000;
    	// foldEdge places the inner fold point a fifth of the fold in from (foldX, foldY) on both
    	// axes, which stays on the body side of the cut.
    	final double foldEdge = foldSize * 1 / 5;
    	foldX = (0 + width) - foldSize;
    	foldEdgeX = (0 + foldX) + foldEdge;
    	foldY = (0 + height) - foldSize;
    	foldEdgeY = (0 + foldY) + foldEdge;
    }
    
    private double foldX;
    private double foldY;
    private double foldEdgeX;
    private double foldEdgeY;
    
    /**
     * Raw adjust value, kept unclamped; updateGuides clamps a copy each time it runs.
     */
    private double adjust;
}
