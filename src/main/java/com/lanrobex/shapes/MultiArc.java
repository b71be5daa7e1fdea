/*
 * Builds a curved arrow: a band between an outer and an inner ellipse centred on the box runs from
 * a start angle toward increasing angles and ends in a triangular head whose tip lies on the
 * band's midline ellipse. Angles are in 60000ths of a degree, so 21600000 is a full turn. Length
 * adjusts are 100000ths of the shorter side. updateGuides derives the points, radii and sweeps
 * from width, height and the five adjusts, and must run before getPaths or getTextRect, which only
 * read the stored fields.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiArc extends ShapeGeometry {

    private double adjust2limit;
    private double adjust5limit;
    private double pointMX;
    private double pointMY;
    private double angleA;
    private double angleN;
    private double angleI;
    private double angleDiff;
    private double rectBottom;
    private double angleO;
    private double innerLeftX;
    private double innerLeftY;
    private double adjustAngle;
    private double outerHeight;
    private double radiusLX;
    private double radiusMY;
    private double angleW;
    private double angleX;
    private double rectTop;
    private double pointUX;
    private double pointUY;
    private double outerWidth;
    private double pointKX;
    private double pointKY;
    private double innerPointX;
    private double innerPointY;
    private double pointYX;
    private double pointYY;
    private double rectLeft;
    private double pointRX;
    private double pointRY;
    private double rectRight;
    private double pointJX;
    private double pointJY;

    /**
     * These are the defaults for the five adjusts; adjust4 at 10800000 is half a turn in this
     * unit.
     */
    private double adjust1 = 12500d;
    private double adjust2 = 1142319d;
    private double adjust3 = 20457681d;
    private double adjust4 = 10800000d;
    private double adjust5 = 12500d;

    public MultiArc() {
    }

    /**
     * Values are stored as given; all clamping happens in updateGuides, so out-of-range inputs are
     * accepted here.
     */
    public MultiArc(double adjust1, double adjust2, double adjust3, double adjust4, double adjust5) {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
        this.adjust3 = adjust3;
        this.adjust4 = adjust4;
        this.adjust5 = adjust5;
    }

    /**
     * Reads keys adj1 to adj5; a missing key keeps its default, and a null map throws
     * NullPointerException on the first get.
     */
    public MultiArc(Map<String, Double> adjs) {
        this();
        Double v = adjs.get("adj1");
        if (v != null)
            adjust1 = v;

        v = adjs.get("adj2");
        if (v != null)
            adjust2 = v;

        v = adjs.get("adj3");
        if (v != null)
            adjust3 = v;

        v = adjs.get("adj4");
        if (v != null)
            adjust4 = v;

        v = adjs.get("adj5");
        if (v != null)
            adjust5 = v;
    }

    @Override
    public final void updateGuides() {
        // adjust5 is clamped to [0, 25000], and twice that caps adjust1. As a result the band
        // thickness g4 never exceeds 2·g5, the full length of the head base.
        double g0 = adjust5;
        g0 = g0 < 0 ? 0 : (g0 > 25000 ? 25000 : g0);
        adjust5limit = 1d * g0 / 1d * 2d;

        double g1 = adjust1;
        g1 = g1 < 0 ? 0 : (g1 > adjust5limit ? adjust5limit : g1);

        // adjust3 is clamped to [1, 21599999] and adjust4 to [0, 21599999], keeping both below one
        // full turn.
        double g2 = adjust3;
        g2 = g2 < 1 ? 1 : (g2 > 21599999 ? 21599999 : g2);

        double g3 = adjust4;
        g3 = g3 < 0 ? 0 : (g3 > 21599999 ? 21599999 : g3);
        adjustAngle = g3;

        // g4 is the band thickness and g5 half the head base. In a 100 by 100 box with the
        // defaults, both are 12.5.
        double g4 = Math.min(width, height) * g1 / 100000d;
        double g5 = Math.min(width, height) * g0 / 100000d;
        double g6 = g4 * 1d / 2d;

        // The outer radii leave room for the head to reach past the band. In the example they are
        // 50 + 6.25 - 12.5 = 43.75, the inner radii are 31.25, and the midline radii g7, g8 are
        // 37.5.
        outerWidth = width / 2d + g6 - g5;
        outerHeight = height / 2d + g6 - g5;

        radiusLX = 0d + outerWidth - g4;
        radiusMY = 0d + outerHeight - g4;

        double g7 = radiusLX + g6 - 0d;
        double g8 = radiusMY + g6 - 0d;

        // This finds the midline point at polar angle adjust3. atan2 of the radius-weighted sine
        // and cosine gives the ellipse parameter, which equals the angle itself for a circle. g13,
        // g14 is this head base centre in box coordinates.
        double g9 = g7 * Math.sin(Math.toRadians(g2 / 60000d));
        double g10 = g8 * Math.cos(Math.toRadians(g2 / 60000d));
        double g11 = g7 * Math.cos(Math.atan2(g9, g10));
        double g12 = g8 * Math.sin(Math.atan2(g9, g10));
        double g13 = width / 2d + g11 - 0d;
        double g14 = height / 2d + g12 - 0d;

        // Largest allowed arrow sweep, limited by the inner ellipse
        double g15 = Math.min(radiusLX, radiusMY);
        // g16 to g23 combine the base centre's squared coordinates with the squared inner radius
        // g15 into an angle. The angle is wrapped positive, and its offset from adjust3 is also
        // wrapped positive.
        double g16 = g11 * g11 / 1d;
        double g17 = g12 * g12 / 1d;
        double g18 = g15 * g15 / 1d;
        double g19 = g16 + 0d - g18;
        double g20 = g19 * (g17 + 0d - g18) / g16;
        double g21 = 1d - g20 * 1d / g17;
        double g22 = g19 * 1d / g11;
        double g23 = 60000d * Math.toDegrees(Math.atan2((1d + Math.sqrt(g21)) / (g22 * 1d / g12), 1d));
        double g24 = g23 > 0 ? g23 : (g23 + 21600000d - 0d);
        double g25 = g24 + 0d - g2;
        double g26 = g25 > 0 ? g25 : (g25 + 21600000d - 0d);
        // Offsets above half a turn are folded back before taking the absolute value; for example,
        // 20000000 becomes 1600000.
        adjust2limit = Math.abs(g26 + 0d - 10800000 > 0 ? (g26 + 0d - 21600000) : g26);

        // adjust2 is clamped to [0, adjust2limit], and the tip angle angleW is adjust3 plus this
        // clamped sweep.
        double g27 = this.adjust2 < 0 ? 0 : (this.adjust2 > adjust2limit ? adjust2limit : this.adjust2);

        double g28 = g2 + g27 - 0d;
        angleW = g28;

        double g29 = g7 * Math.sin(Math.toRadians(angleW / 60000d));
        double g30 = g8 * Math.cos(Math.toRadians(angleW / 60000d));
        double g31 = g7 * Math.cos(Math.atan2(g29, g30));
        double g32 = g8 * Math.sin(Math.atan2(g29, g30));

        // The tip is the midline point at angleW, found the same way as the base centre.
        this.innerPointX = width / 2d + g31 - 0d;
        this.innerPointY = height / 2d + g32 - 0d;

        // pointK, where the outline starts, is the outer ellipse point at adjustAngle.
        double g34 = this.outerWidth * Math.sin(Math.toRadians(adjustAngle / 60000d));
        double g35 = this.outerHeight * Math.cos(Math.toRadians(adjustAngle / 60000d));
        double g36 = this.outerWidth * Math.cos(Math.atan2(g34, g35));
        double g37 = this.outerHeight * Math.sin(Math.atan2(g34, g35));
        this.pointKX = width / 2d + g36 - 0d;
        this.pointKY = height / 2d + g37 - 0d;

        // The two head base corners lie g5 either side of the base centre along the direction of
        // angleW. g41, g42 is on the plus side and innerLeft on the minus side.
        double g39 = g5 * Math.cos(Math.toRadians(angleW / 60000d));
        double g40 = g5 * Math.sin(Math.toRadians(angleW / 60000d));
        double g41 = g13 + g39 - 0d;
        double g42 = g14 + g40 - 0d;

        double g43 = g5 * Math.cos(Math.toRadians(angleW / 60000d));
        double g44 = g5 * Math.sin(Math.toRadians(angleW / 60000d));
        innerLeftX = g13 + 0d - g43;
        innerLeftY = g14 + 0d - g44;

        // The corners are made relative to the box centre, because the intersection formulas below
        // assume the origin there.
        double g47 = innerLeftX + 0d - width / 2d;
        double g48 = innerLeftY + 0d - height / 2d;
        double g49 = g41 + 0d - width / 2d;
        double g50 = g42 + 0d - height / 2d;

        // Intersection of the arrow head base with the outer ellipse
        double g51 = Math.min(outerWidth, outerHeight);
        // Scaling x by g51/outerWidth and y by g51/outerHeight turns the outer ellipse into a
        // circle of radius g51, so a line-circle intersection applies. g82 and g83 undo the
        // scaling.
        double g52 = g47 * g51 / this.outerWidth;
        double g53 = g48 * g51 / this.outerHeight;
        double g54 = g49 * g51 / this.outerWidth;
        double g55 = g50 * g51 / this.outerHeight;

        double g56 = g54 + 0d - g52;
        double g57 = g55 + 0d - g53;

        double g58 = Math.sqrt(g56 * g56 + g57 * g57 + 0d);

        // g59 is x1·y2 − x2·y1 and g62 is the discriminant r²·d² − g59². A negative discriminant,
        // where the line misses the circle, is clamped to zero so sqrt stays defined and both
        // candidates collapse to one point.
        double g59 = g52 * g55 / 1d + 0d - g54 * g53 / 1d;
        double g60 = g51 * g51 / 1d;
        double g61 = g58 * g58 / 1d;
        double g62 = 0d + g60 * g61 / 1d - g59 * g59 / 1d;
        double g63 = Math.sqrt(Math.max(g62, 0d));

        double g64 = g57 * -1d / 1d;

        // g65 is −1 when the y difference is negative and +1 otherwise; it signs the x term of
        // both candidates.
        double g65 = g64 > 0 ? -1d : 1d;
        double g66 = g65 * g56 / 1d;
        double g67 = g59 * g57 / 1d;
        double g68 = (g67 + g66 * g63 / 1d) / g61;
        double g69 = (0d + g67 - g66 * g63 / 1d) * 1d / g61;
        double g70 = Math.abs(g57) * g63 / 1d;
        double g71 = g59 * g56 / -1d;
        double g72 = (g71 + g70) / g61;
        double g73 = (0d + g71 - g70) * 1d / g61;
        double g74 = g54 + 0d - g68;
        double g75 = g54 + 0d - g69;
        double g76 = g55 + 0d - g72;
        double g77 = g55 + 0d - g73;
        // The intersection nearer the g54, g55 corner is kept; the first candidate wins only when
        // the second is strictly farther.
        double g78 = Math.sqrt(g74 * g74 + g76 * g76 + 0d);
        double g79 = Math.sqrt(g75 * g75 + g77 * g77 + 0d);

        double g80 = g79 + 0d - g78 > 0 ? g68 : g69;
        double g81 = g79 + 0d - g78 > 0 ? g72 : g73;
        double g82 = g80 * outerWidth / g51;
        double g83 = g81 * outerHeight / g51;

        pointMX = width / 2d + g82 - 0d;
        pointMY = height / 2d + g83 - 0d;

        // Intersection of the arrow head base with the inner ellipse
        double g85 = g47 * g15 / radiusLX;
        // The same scaling and intersection are applied to the inner ellipse with radius g15. g65
        // from the outer case is reused; with positive radii, both scalings keep the sign of the
        // same y difference.
        double g86 = g48 * g15 / radiusMY;
        double g87 = g49 * g15 / radiusLX;
        double g88 = g50 * g15 / radiusMY;

        double g89 = g87 + 0d - g85;
        double g90 = g88 + 0d - g86;

        double g91 = Math.sqrt(g89 * g89 + g90 * g90 + 0d);

        double g92 = g85 * g88 / 1d + 0d - g87 * g86 / 1d;
        double g93 = g15 * g15 / 1d;
        double g94 = g91 * g91 / 1d;
        double g95 = 0d + g93 * g94 / 1d - g92 * g92 / 1d;
        double g96 = Math.sqrt(Math.max(g95, 0d));
        double g97 = g65 * g89 / 1d;
        double g98 = g97 * g96 / 1d;
        double g99 = g92 * g90 / 1d;
        double g100 = (g99 + g98) / g94;
        double g101 = (0d + g99 - g98) * 1d / g94;
        double g102 = Math.abs(g90) * g96 / 1d;
        double g103 = g92 * g89 / -1d;
        double g104 = (g103 + g102) / g94;
        double g105 = (0d + g103 - g102) * 1d / g94;
        double g106 = 0d + g85 - g100;
        double g107 = 0d + g85 - g101;
        double g108 = 0d + g86 - g104;
        double g109 = 0d + g86 - g105;
        double g110 = Math.sqrt(g106 * g106 + g108 * g108 + 0d);
        double g111 = Math.sqrt(g107 * g107 + g109 * g109 + 0d);

        // Here the candidate nearer the g85, g86 corner on the innerLeft side is kept, giving
        // pointJ on the inner ellipse.
        double g112 = g111 + 0d - g110 > 0 ? g100 : g101;
        double g113 = g111 + 0d - g110 > 0 ? g104 : g105;
        double g114 = g112 * radiusLX / g15;
        double g115 = g113 * radiusMY / g15;

        this.pointJX = width / 2d + g114 - 0d;
        this.pointJY = height / 2d + g115 - 0d;

        // angleN is pointJ's polar angle. Non-positive values get a full turn added, so it lies in
        // (0, 21600000] and 0 becomes 21600000.
        double g117 = 60000d * Math.toDegrees(Math.atan2(g115, g114));
        double g118 = g117;
        double g119 = g118 > 0 ? g117 : (g117 + 21600000 + 0d - 0d);

        this.angleN = g119;

        double g121 = this.adjustAngle + 0d - g119;

        // angleO, the inner arc's sweep back to the start angle, loses a full turn when positive.
        // It is therefore never positive.
        this.angleO = g121 > 0 ? (g121 + 0d - 21600000) : g121;

        double g123 = this.pointMX + 0d - this.pointJX;
        double g124 = this.pointMY + 0d - this.pointJY;

        double g125 = Math.sqrt(g123 * g123 + g124 * g124 + 0d);

        double g126 = g125 * 1d / 2d;

        // If half the M-J distance exceeds g5, the band is wider there than the head base, so the
        // band's edge points become the head corners. Otherwise the computed base corners are
        // used.
        double g127 = g126 + 0d - g5;

        pointUX = g127 > 0 ? pointMX : g41;
        pointUY = g127 > 0 ? pointMY : g42;
        pointYX = g127 > 0 ? pointJX : innerLeftX;
        pointYY = g127 > 0 ? pointJY : innerLeftY;

        // angleI is the sweep from adjustAngle to pointM's polar angle, wrapped into (0,
        // 21600000].
        double g131 = 60000d * Math.toDegrees(Math.atan2(g83, g82));
        double g132 = g131;
        double g133 = g132 > 0 ? g131 : (g131 + 21600000 + 0d - 0d);
        double g136 = g133 + 0d - this.adjustAngle;

        angleI = g136 > 0 ? g136 : (g136 + 21600000 + 0d - 0d);

        // pointR is the midline point at the start angle. angleDiff is that angle less a quarter
        // turn, and angleX and angleA are the tip angle plus a quarter and a half turn.
        double g138 = g7 * Math.sin(Math.toRadians(adjustAngle / 60000d));
        double g139 = g8 * Math.cos(Math.toRadians(adjustAngle / 60000d));
        double g140 = g7 * Math.cos(Math.atan2(g138, g139));
        double g141 = g8 * Math.sin(Math.atan2(g138, g139));
        double g142 = width / 2d + g140 - 0d;
        double g143 = height / 2d + g141 - 0d;

        this.pointRX = g142;
        this.pointRY = g143;

        double g144 = adjustAngle + 0d - 5400000d;

        angleDiff = g144;

        double g145 = angleW + 5400000d - 0d;

        angleX = g145;

        double g146 = angleW + 10800000d - 0d;

        angleA = g146;

        // The text box corners are outer ellipse points at 45 degrees. In the example, 43.75·cos
        // 45° ≈ 30.94, so left ≈ 19.06 and right ≈ 80.94.
        double g147 = outerWidth * Math.cos(Math.toRadians(45d));
        double g148 = outerHeight * Math.sin(Math.toRadians(45d));
        rectLeft = width / 2d + 0d - g147;
        rectRight = width / 2d + g147 - 0d;
        rectTop = height / 2d + 0d - g148;
        rectBottom = height / 2d + g148 - 0d;

    }

    @Override
    public final Rect2 getTextRect() {
        // The int casts truncate toward zero, and the last two values passed are right and bottom
        // edge positions.
        return new Rect2((int) rectLeft, (int) rectTop, (int) rectRight, (int) rectBottom);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();

        Path2 path0 = new Path2();
        paths.add(path0);
        // The outline traces the outer arc from pointK, then the head via U, the tip and Y, then
        // the inner arc back from pointJ. ClosePath returns to pointK.
        path0.addCommand(new MoveTo(pointKX, pointKY));
        // This passes the outer radii, the start angle and angleI, the positive span up to pointM.
        path0.addCommand(new ArcToCommand(outerWidth, outerHeight, adjustAngle, angleI));
        path0.addCommand(new LineTo(pointUX, pointUY));
        path0.addCommand(new LineTo(innerPointX, innerPointY));
        path0.addCommand(new LineTo(pointYX, pointYY));
        path0.addCommand(new LineTo(pointJX, pointJY));
        // This passes the inner radii with angleN and the non-positive angleO, so this arc runs
        // opposite to the outer one.
        path0.addCommand(new ArcToCommand(radiusLX, radiusMY, angleN, angleO));
        path0.addCommand(new ClosePath());
        return paths;
    }

}
