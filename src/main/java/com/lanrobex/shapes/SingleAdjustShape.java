/*
 * Describes a shape built from two elliptical arcs with radii width and guide0 joined by a line at
 * y = guide0, where the single adjust value sets guide0 as a share of the shorter side. The same
 * outline is emitted twice: once closed with stroke off, and once open with fill set to None.
 * computeGuides must run before the other methods, which only read its fields.
 */
package com.lanrobex.shapes;

import static java.lang.Math.cos;
import static java.lang.Math.min;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleAdjustShape extends ShapeGeometry {

    public SingleAdjustShape(double adjv0) {
        this();
        this.adjv0 = adjv0;
    }

    public SingleAdjustShape() {
        this.adjv0 = 8333;
    }

    /**
     * Only the key adj is read. If it is absent or null, the default stays, and a null map throws
     * NullPointerException.
     */
    public SingleAdjustShape(Map<String, Double> data) {
        this();
        Double adjv0 = data.get("adj");
        if (adjv0 != null) {
            this.adjv0 = adjv0;
        }
    }

    private double maxAdjust1;
    private double guide0;
    private double guide2;
    private double guide3;
    private double adjv0;
    private double guide4;

    @Override
    public final Rect2 getTextRect() {
        return new Rect2(
                (int) (guide2),
                (int) (guide3),
                (int) (width),
                (int) (guide4));
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> pathList = new ArrayList<Path2>();

        Path2 path1 = new Path2();
        // This closed copy only fills: stroke and extrusion are both turned off.
        path1.extrusionOk = false;
        path1.stroke = false;
        path1.addCommand(new MoveTo(width, height));
        path1.addCommand(new ArcToCommand(width, guide0, 5400000, 5400000));
        path1.addCommand(new LineTo(0, guide0));
        path1.addCommand(new ArcToCommand(width, guide0, 10800000, 5400000));
        path1.addCommand(new ClosePath());
        pathList.add(path1);

        Path2 path2 = new Path2();
        // The outline copy has no ClosePath, so the edge from the last arc back to the start is
        // never stroked.
        path2.fill = Path2.FillMode.None;
        path2.addCommand(new MoveTo(width, height));
        path2.addCommand(new ArcToCommand(width, guide0, 5400000, 5400000));
        path2.addCommand(new LineTo(0, guide0));
        path2.addCommand(new ArcToCommand(width, guide0, 10800000, 5400000));
        pathList.add(path2);

        return pathList;
    }

    @Override
    public final void computeGuides() {
        // guide0 is capped at half the height. For example, width 200 and height 100 give a cap of
        // 50000, and the default 8333 gives guide0 of about 8.33.
        maxAdjust1 = (50000.0 * height) / min(width, height);
        double adjust1 = adjv0 < 0 ? 0 : (adjv0 > maxAdjust1 ? maxAdjust1 : adjv0);
        guide0 = (min(width, height) * adjust1) / 100000.0;
        // The text box uses the 45-degree points of the arcs. guide2 is width·(1 - 0.7071), about
        // 58.6 for width 200, and guide3 and guide4 pull in from the top and bottom by guide0·(1 -
        // 0.7071).
        guide2 = 0 + width - (width * cos(toRadians((45))));
        guide3 = 0 + guide0 - (guide0 * sin(toRadians((45))));
        guide4 = 0 + height + (guide0 * sin(toRadians((45)))) - guide0;

    }
}
