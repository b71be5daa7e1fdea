/*
 * Describes an open, unfilled staircase line from the top-left corner to the bottom-right corner.
 * Its step positions come from three adjust values given in hundred-thousandths of the width or
 * height. computeGuides derives the corner coordinates from the current size, and buildPaths reads
 * them, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StepLines extends ShapeGeometry {

    /**
     * adj1 and adj3 scale the width, while adj2 scales the height.
     */
    private double adj1 = 50000;
    private double adj2 = 50000;
    private double adj3 = 50000;

    // These are all calculated from the width, height and adjust values.
    private double x1;
    private double x2;
    private double y1;
    private double upperY;
    private double lowerY;
    private double midX;

    public StepLines(double adj1, double adj2, double adj3) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    public StepLines(){
    }

    /**
     * Only adj1 to adj3 are read. Missing or null entries keep the defaults.
     */
    public StepLines(Map<String, Double> params){
        this();
        Double v;
        if((v=params.get("adj1"))!=null)
            adj1 = v;
        if((v=params.get("adj2"))!=null)
            adj2 = v;
        if((v=params.get("adj3"))!=null)
            adj3 = v;
    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2(0, 0, (int) (width), (int) (height));
    }

    @Override
    public final List<Path2> buildPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        final Path2 path = new Path2();

        path.fill = Path2.FillMode.None;
        // The line goes right along the top to x1, down to y1, across to x2, down to the bottom,
        // then right to the bottom-right corner. It is never closed.
        path.addCommand(new MoveTo(0.0, 0.0));
        path.addCommand(new LineTo((x1), 0.0));
        path.addCommand(new LineTo((x1), (y1)));
        path.addCommand(new LineTo((x2), (y1)));
        path.addCommand(new LineTo((x2), (height)));
        path.addCommand(new LineTo((width), (height)));

        paths.add(path);

        return paths;
    }

    @Override
    public final void computeGuides() {
        // With width 200, height 100 and the defaults, x1 = x2 = 100 and y1 = 50, so the middle
        // horizontal step has zero length.
        x1 = (width) * adj1 / 100000.0;
        x2 = (width) * adj3 / 100000.0;
        midX = (x1 + x2) / 2.0;
        y1 = (height) * adj2 / 100000.0;
        upperY = (0.0 + y1) / 2.0;
        lowerY = ((height) + y1) / 2.0;
    }

}
