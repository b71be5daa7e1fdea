/*
 * Describes a rectangular frame as one path holding the outer rectangle and an inner rectangle
 * inset by cornerSize; the text box fills the inner opening. adjust sets the border thickness: it
 * is clamped to 0–50000 and taken as a fraction of 100000 of the shorter side. updateGuides must
 * run before getPaths and getTextRect.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Frame extends ShapeGeometry {
    
    public Frame(double theAdjust) {
        this();
        adjust = theAdjust;
    }
    
    /**
     * A value of 12500 out of 100000 makes the border one eighth of the shorter side.
     */
    public Frame() {
        adjust = 12500;
    }
    
    /**
     * Only "adj1" is read; when it is absent, the default stays.
     */
    public Frame(final Map<String, Double> adjustValues) {
        this();
        Double adjVal;
        if ((adjVal = adjustValues.get("adj1")) != null) {
            adjust = adjVal.doubleValue();
        }
    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) cornerSize, (int) cornerSize, (int) innerRight, (int) innerBottom);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.addCommand(new MoveTo(0, 0));
            path.addCommand(new LineTo(width, 0));
            path.addCommand(new LineTo(width, height));
            path.addCommand(new LineTo(0, height));
            path.addCommand(new ClosePath());
            // The inner rectangle winds opposite to the outer one, so it is cut out of the fill
            // under both even-odd and nonzero fill rules.
            path.addCommand(new MoveTo(cornerSize, cornerSize));
            path.addCommand(new LineTo(cornerSize, innerBottom));
            path.addCommand(new LineTo(innerRight, innerBottom));
            path.addCommand(new LineTo(innerRight, cornerSize));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        return result;
    }
        
    @Override
    public final void updateGuides() {
    	final double theAdjust = 
    		adjust < 0 
    			? 0
    			: adjust > 50000 ? 50000 : adjust;
    	// Example: width 400, height 200 and adjust 12500 give cornerSize 25, innerRight 375 and
    	// innerBottom 175. A negative adjust clamps to 0 and leaves no border.
    	cornerSize = Math.min(width, height) * theAdjust / 100000;
    	innerRight = (0 + width) - cornerSize;
    	innerBottom = (0 + height) - cornerSize;
    }
    
    private double cornerSize;
    private double innerRight;
    private double innerBottom;
    
    private double adjust;
}
