/*
 * Builds a cloud callout: a fixed cloud outline, three bubbles of growing size leading from a tail
 * point toward the cloud, and unfilled arcs in the same fixed space. The two adjust values offset
 * the tail point from the frame center, in units of 1/100000 of width and height. computeGuides
 * turns that offset into bubble positions and sizes, and also sets the bounds rectangle that
 * getBounds reports. buildPaths and getBounds read fields set only by computeGuides, so it must
 * run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoAdjustCurveGeometry extends ShapeGeometry2 {
    private double adjust1 = -20833.0;
    private double adjust2 = 62500.0;
    private double centerX;
    private double centerY;
    private double insetX;
    private double insetY;
    private double cornerX;
    private double cornerY;
    private double angle;
    private double left;
    private double top;
    private double right;
    private double bottom;
    private double guideX1;
    private double guideOffset1;
    private double guideX2;
    private double guideY2;
    private double guideOffset2;
    private double guideX3;
    private double guideY3;
    private double guideOffset3;

    public TwoAdjustCurveGeometry(double adjust1, double adjust2) {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
    }

    public TwoAdjustCurveGeometry() {

    }

    /**
     * Only adj1 and adj2 are read. Missing keys or null values keep the defaults, and a null map
     * throws NullPointerException.
     */
    public TwoAdjustCurveGeometry(Map<String,Double> parameters) {
        this();
        Double adj1;
        if((adj1 = parameters.get("adj1")) != null) {
            this.adjust1 = adj1;
        }

        Double adj2;
        if((adj2 = parameters.get("adj2")) != null) {
            this.adjust2 = adj2;
        }

    }

    /**
     * The bounds are fixed fractions of width and height and do not depend on the adjusts; a 21600
     * x 21600 frame gives (2977, 3262, 17087, 17337).
     */
    @Override
    public final Rect2 getBounds() {
        return new Rect2((int)this.left, (int)this.top, (int)this.right, (int)this.bottom);
    }

    @Override
    public final List<ShapePath> buildPaths() {
        // The list order is cloud, small bubble, medium bubble, large bubble, then the arcs; only
        // the three bubbles depend on the adjust values.
        List result = new ArrayList();
        // The cloud outline and its inner arcs use a fixed 43200 x 43200 path space.
        ShapePath cloud;
        (cloud = new ShapePath()).width = 43200.0D;
        cloud.height = 43200.0D;
        cloud.addCommand(new MoveTo(3900.0D, 14370.0D));
        cloud.addCommand(new ArcToCommand2(6753.0D, 9190.0D, -1.1429249E7D, 7426832.0D));
        cloud.addCommand(new ArcToCommand2(5333.0D, 7267.0D, -8646143.0D, 5396714.0D));
        cloud.addCommand(new ArcToCommand2(4365.0D, 5945.0D, -8748475.0D, 5983381.0D));
        cloud.addCommand(new ArcToCommand2(4857.0D, 6595.0D, -7859164.0D, 7034504.0D));
        cloud.addCommand(new ArcToCommand2(5333.0D, 7273.0D, -4722533.0D, 6541615.0D));
        cloud.addCommand(new ArcToCommand2(6775.0D, 9220.0D, -2776035.0D, 7816140.0D));
        cloud.addCommand(new ArcToCommand2(5785.0D, 7867.0D, 37501.0D, 6842000.0D));
        cloud.addCommand(new ArcToCommand2(6752.0D, 9215.0D, 1347096.0D, 6910353.0D));
        cloud.addCommand(new ArcToCommand2(7720.0D, 10543.0D, 3974558.0D, 4542661.0D));
        cloud.addCommand(new ArcToCommand2(4360.0D, 5918.0D, -1.6496525E7D, 8804134.0D));
        cloud.addCommand(new ArcToCommand2(4345.0D, 5945.0D, -1.480971E7D, 9151131.0D));
        cloud.addCommand(new ClosePath());
        result.add(cloud);
        // Each bubble starts at its guide point shifted right by the value its arc takes as both
        // radii: 1/36, 1/18 and 1/12 of the smaller side.
        ShapePath smallBubble;
        (smallBubble = new ShapePath()).addCommand(new MoveTo(this.guideX1, this.centerY));
        smallBubble.addCommand(new ArcToCommand2(this.guideOffset1, this.guideOffset1, 0.0D, 2.16E7D));
        smallBubble.addCommand(new ClosePath());
        result.add(smallBubble);
        ShapePath mediumBubble;
        (mediumBubble = new ShapePath()).addCommand(new MoveTo(this.guideX2, this.guideY2));
        mediumBubble.addCommand(new ArcToCommand2(this.guideOffset2, this.guideOffset2, 0.0D, 2.16E7D));
        mediumBubble.addCommand(new ClosePath());
        result.add(mediumBubble);
        ShapePath largeBubble;
        (largeBubble = new ShapePath()).addCommand(new MoveTo(this.guideX3, this.guideY3));
        largeBubble.addCommand(new ArcToCommand2(this.guideOffset3, this.guideOffset3, 0.0D, 2.16E7D));
        largeBubble.addCommand(new ClosePath());
        result.add(largeBubble);
        // Each arc starts with its own MoveTo and none is closed, so the arcs stay separate
        // unfilled strokes.
        ShapePath cloudArcs;
        (cloudArcs = new ShapePath()).extrusionOk = false;
        cloudArcs.fill = ShapePath.FillType.None;
        cloudArcs.width = 43200.0D;
        cloudArcs.height = 43200.0D;
        cloudArcs.addCommand(new MoveTo(4693.0D, 26177.0D));
        cloudArcs.addCommand(new ArcToCommand2(4345.0D, 5945.0D, 5.20452E6D, 1.58577E6D));
        cloudArcs.addCommand(new MoveTo(6928.0D, 34899.0D));
        cloudArcs.addCommand(new ArcToCommand2(4360.0D, 5918.0D, 4.416628E6D, 686848.0D));
        cloudArcs.addCommand(new MoveTo(16478.0D, 39090.0D));
        cloudArcs.addCommand(new ArcToCommand2(6752.0D, 9215.0D, 8.257449E6D, 844866.0D));
        cloudArcs.addCommand(new MoveTo(28827.0D, 34751.0D));
        cloudArcs.addCommand(new ArcToCommand2(6752.0D, 9215.0D, 387196.0D, 959901.0D));
        cloudArcs.addCommand(new MoveTo(34129.0D, 22954.0D));
        cloudArcs.addCommand(new ArcToCommand2(5785.0D, 7867.0D, -4217541.0D, 4255042.0D));
        cloudArcs.addCommand(new MoveTo(41798.0D, 15354.0D));
        cloudArcs.addCommand(new ArcToCommand2(5333.0D, 7273.0D, 1819082.0D, 1665090.0D));
        cloudArcs.addCommand(new MoveTo(38324.0D, 5426.0D));
        cloudArcs.addCommand(new ArcToCommand2(4857.0D, 6595.0D, -824660.0D, 891534.0D));
        cloudArcs.addCommand(new MoveTo(29078.0D, 3952.0D));
        cloudArcs.addCommand(new ArcToCommand2(4857.0D, 6595.0D, -8950887.0D, 1091722.0D));
        cloudArcs.addCommand(new MoveTo(22141.0D, 4720.0D));
        cloudArcs.addCommand(new ArcToCommand2(4365.0D, 5945.0D, -9809656.0D, 1061181.0D));
        cloudArcs.addCommand(new MoveTo(14000.0D, 5192.0D));
        cloudArcs.addCommand(new ArcToCommand2(6753.0D, 9190.0D, -4002417.0D, 739161.0D));
        cloudArcs.addCommand(new MoveTo(4127.0D, 15789.0D));
        cloudArcs.addCommand(new ArcToCommand2(6753.0D, 9190.0D, 9459261.0D, 711490.0D));
        result.add(cloudArcs);
        return result;
    }

    @Override
    public final void computeGuides() {
        // The tail point is the frame center plus (adj1x, adj2y). For a 21600 x 21600 frame with
        // the defaults, that offset is about (-4500, 13500), which places the tail at (6300,
        // 24300), below the frame.
        double adj1x = this.width * this.adjust1 / 100000.0D;
        double adj2y = this.height * this.adjust2 / 100000.0D;
        this.centerX = this.width / 2.0D + adj1x - 0.0D;
        this.centerY = this.height / 2.0D + adj2y - 0.0D;
        // rx and ry convert the tail direction into the parameter angle of the ellipse inscribed
        // in the frame. This makes (cornx, corny) the point where a ray from the frame center
        // toward the tail meets that ellipse; in a square frame the two angles are equal.
        double rx = this.height / 2.0D * Math.cos(Math.atan2(adj2y, adj1x));
        double ry = this.width / 2.0D * Math.sin(Math.atan2(adj2y, adj1x));
        double vx = this.width / 2.0D * Math.cos(Math.atan2(ry, rx));
        double vy = this.height / 2.0D * Math.sin(Math.atan2(ry, rx));
        double cornx = this.width / 2.0D + vx - 0.0D;
        double corny = this.height / 2.0D + vy - 0.0D;
        double xPt3 = cornx + 0.0D - this.centerX;
        double yPt3 = corny + 0.0D - this.centerY;
        // (xPt3, yPt3) runs from the tail point to that ellipse point, and dist is its length. If
        // the tail lies exactly on the ellipse, dist is zero and the divisions below yield NaN.
        double dist = Math.sqrt(xPt3 * xPt3 + yPt3 * yPt3 + 0.0D);
        // The spare length dist - 6600m/21600 is split into thirds. The medium bubble sits g6 +
        // 1800m/21600 along the line from the tail, and the large one sits 4800m/21600 + 2g6. In
        // the default square example dist is about 3430, so g6 is about -1057 and the bubbles sit
        // about 743 and 2687 from the tail.
        double gd4 = dist + 0.0D - Math.min(this.width, this.height) * 6600.0D / 21600.0D;
        double g6 = gd4 * 1.0D / 3.0D;
        this.guideOffset3 = Math.min(this.width, this.height) * 1800.0D / 21600.0D;
        double g2 = g6 + this.guideOffset3 - 0.0D;
        double gxt12 = g2 * xPt3 / dist;
        double gyt12 = g2 * yPt3 / dist;
        double gxt13 = gxt12 + this.centerX - 0.0D;
        this.guideY2 = gyt12 + this.centerY - 0.0D;
        double g4 = Math.min(this.width, this.height) * 4800.0D / 21600.0D + g6 * 2.0D / 1.0D - 0.0D;
        double gxt22 = g4 * xPt3 / dist;
        double gyt22 = g4 * yPt3 / dist;
        double gxt23 = gxt22 + this.centerX - 0.0D;
        this.guideY3 = gyt22 + this.centerY - 0.0D;
        this.guideOffset2 = Math.min(this.width, this.height) * 1200.0D / 21600.0D;
        this.guideOffset1 = Math.min(this.width, this.height) * 600.0D / 21600.0D;
        this.guideX1 = this.centerX + this.guideOffset1 - 0.0D;
        this.guideX2 = gxt13 + this.guideOffset2 - 0.0D;
        this.guideX3 = gxt23 + this.guideOffset3 - 0.0D;
        this.left = this.width * 2977.0D / 21600.0D;
        this.top = this.height * 3262.0D / 21600.0D;
        this.right = this.width * 17087.0D / 21600.0D;
        this.bottom = this.height * 17337.0D / 21600.0D;
        this.insetX = this.width * 67.0D / 21600.0D;
        this.insetY = this.height * 21577.0D / 21600.0D;
        this.cornerX = this.width * 21582.0D / 21600.0D;
        this.cornerY = this.height * 1235.0D / 21600.0D;
        // angle is the tail direction in sixty-thousandths of a degree; the default example's
        // 108.43 degrees becomes about 6506000.
        this.angle = 60000.0D * Math.toDegrees(Math.atan2(adj2y, adj1x));
    }
}
