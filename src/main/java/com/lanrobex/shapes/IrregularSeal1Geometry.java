package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed outline with no adjust values: 24 vertices in a 21600 × 21600 path space, set by
 * path.width and path.height.
 */
public class IrregularSeal1Geometry extends ShapeGeometry2 {
    private double leftBottomX;
    private double leftX;
    private double rightX;
    private double rightY;
    private double topY;
    private double x1;
    private double y1;
    private double y2;

    @Override
    public final Rect2 getBounds() {
        // Bounds use inner vertex coordinates, not the 0 and 21600 extremes.
        return new Rect2((int) this.leftX, (int) this.topY, (int) this.rightX, (int) this.rightY);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> rv = new ArrayList<>();
        ShapePath path = new ShapePath();
        path.width = Double.valueOf(21600.0d);
        path.height = Double.valueOf(21600.0d);
        path.addCommand(new MoveTo(10800.0d, 5800.0d));
        path.addCommand(new LineTo(14522.0d, 0.0d));
        path.addCommand(new LineTo(14155.0d, 5325.0d));
        path.addCommand(new LineTo(18380.0d, 4457.0d));
        path.addCommand(new LineTo(16702.0d, 7315.0d));
        path.addCommand(new LineTo(21097.0d, 8137.0d));
        path.addCommand(new LineTo(17607.0d, 10475.0d));
        path.addCommand(new LineTo(21600.0d, 13290.0d));
        path.addCommand(new LineTo(16837.0d, 12942.0d));
        path.addCommand(new LineTo(18145.0d, 18095.0d));
        path.addCommand(new LineTo(14020.0d, 14457.0d));
        path.addCommand(new LineTo(13247.0d, 19737.0d));
        path.addCommand(new LineTo(10532.0d, 14935.0d));
        path.addCommand(new LineTo(8485.0d, 21600.0d));
        path.addCommand(new LineTo(7715.0d, 15627.0d));
        path.addCommand(new LineTo(4762.0d, 17617.0d));
        path.addCommand(new LineTo(5667.0d, 13937.0d));
        path.addCommand(new LineTo(135.0d, 14587.0d));
        path.addCommand(new LineTo(3722.0d, 11775.0d));
        path.addCommand(new LineTo(0.0d, 8615.0d));
        path.addCommand(new LineTo(4627.0d, 7617.0d));
        path.addCommand(new LineTo(370.0d, 2295.0d));
        path.addCommand(new LineTo(7312.0d, 6320.0d));
        path.addCommand(new LineTo(8352.0d, 2295.0d));
        path.addCommand(new ClosePath());
        rv.add(path);
        return rv;
    }

    @Override
    public final void computeGuides() {
        // Each guide is dimension × literal / 21600, and the literals repeat vertex coordinates
        // from getPaths. Changing a vertex therefore means changing the matching guide. Example
        // with width and height 216: leftX 46.27, rightX 167.02, topY 63.2, rightY 139.37.
        double gd = this.width * 4627.0d;
        double x = gd / 21600.0d;
        this.leftX = x;
        double gd2 = this.width * 8485.0d;
        double x2 = gd2 / 21600.0d;
        this.leftBottomX = x2;
        double gd3 = this.width * 16702.0d;
        double x3 = gd3 / 21600.0d;
        this.rightX = x3;
        double gd4 = this.width * 14522.0d;
        double x4 = gd4 / 21600.0d;
        this.x1 = x4;
        double gd5 = this.height * 6320.0d;
        double y = gd5 / 21600.0d;
        this.topY = y;
        double gd6 = this.height * 8615.0d;
        double y2 = gd6 / 21600.0d;
        this.y1 = y2;
        double gd7 = this.height * 13937.0d;
        double y3 = gd7 / 21600.0d;
        this.rightY = y3;
        double gd8 = this.height * 13290.0d;
        double h6 = gd8 / 21600.0d;
        this.y2 = h6;
    }
}
