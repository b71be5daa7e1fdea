package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A rectangle whose top-right corner is rounded with a radius of adj per 100000 of the shorter
 * side.
 */
public class Round1RectShape extends ShapeGeometry {

    private double adj;

    private double leftX;
    private double rightX;
    private double radius;

    {
        adj = 16667;
    }

    public Round1RectShape(double adj) {
        this();
        this.adj = adj;
    }

    public Round1RectShape(Map<String, Double> adj) {
        this();
        {
            Double val = adj.get("adj");
            if (val != null) {
                this.adj = (double) val;
            }
        }
    }

    public Round1RectShape() {

    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2(0, 0, (int) rightX, (int) height);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> path2List = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(leftX, 0));
        path.addCommand(new ArcToCommand(radius, radius, 16200000, 5400000));
        path.addCommand(new LineTo(width, height));
        path.addCommand(new LineTo(0,height));
        path.addCommand(new ClosePath());
        path2List.add(path);
        return path2List;
    }

    @Override
    public final void computeGuides() {
        double adj = this.adj;
        if (adj < 0) {
            adj = 0;
        } else if (adj > 50000) {
            adj = 50000;
        }
        // The 50000 cap keeps the radius at most half the shorter side.
        double dy1 = (double) (Math.min(width, height) * adj / 100000);
        radius = (double) (0 + dy1);
        leftX = (double) (0 + width - radius);
        // 29289 / 100000 is 1 - cos(45 degrees)
        double dx1 = (double) (radius * 29289 / 100000);
        // For example, 200x100 with adj 16667 gives radius about 16.67, leftX about 183.33, dx1
        // about 4.88 and rightX about 195.12.
        rightX = (double) (0 + width - dx1);
    }
}
