/*
 * Reads bar width, spacing, depth and scale from shape attributes for rendering subclasses, with
 * 15, 20, 30 and 100 percent as defaults.
 */
package com.lanrobex.shapes;

public abstract class ShapeMetrics  implements GlRenderer{
    
    public ShapeMetrics(ChartModel shape) {
        ShapeAttributes props = shape.getAttributes();

        if (props == null) {
            barWidth = 15;
            barSpacing = 20;
            depth = 30;
            scale = 1f;
        } else {

            barWidth = props.getIntProperty(3401, 15);
            barSpacing = props.getIntProperty(3403, 20);
            depth = props.getIntProperty(3406, 30);
            // Scale is stored as a percentage, so 100 becomes 1.0.
            scale = (float) props.getIntProperty(3404, 100) / 100f;
        }
        // Halved in both branches, so the default depth becomes 15.
        depth /= 2;
    }
    
    protected float barWidth;
    protected float barSpacing;
    protected float depth;
    protected float scale;
}
