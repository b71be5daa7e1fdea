/*
 * Builds the outline of a curved arrow: a band of constant thickness that follows an ellipse
 * around the box center, starting at one angle and ending in an arrowhead near another. The
 * constructors store five raw adjust values. computeGuides clamps them against width and height
 * and stores every radius, point and arc angle in fields, which getPaths and getTextRect only
 * read. computeGuides must therefore run before either of those, or they see zeros. Angles are in
 * 60000ths of a degree, so 21600000 is a full turn, and sizes are in 100000ths of the shorter
 * side.
 */
package com.lanrobex.shapes;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcSpanShape extends ShapeGeometry {

    /**
     * Starts from the defaults, then overwrites all five raw values. Nothing is clamped here,
     * because computeGuides clamps its own copies on every run.
     */
    public ArcSpanShape(double adjv0, double adjv1, double adjv2, double adjv3, double adjv4) {
        this();
        this.adjv0 = adjv0;
        this.adjv1 = adjv1;
        this.adjv2 = adjv2;
        this.adjv3 = adjv3;
        this.adjv4 = adjv4;
    }

    /**
     * Thickness and arrowhead size both default to 12500, an eighth of the shorter side, which is
     * the most thickness that head size allows.
     */
    public ArcSpanShape() {
        this.adjv0 = 12500;
        this.adjv1 = -1142319;
        this.adjv2 = 1142319;
        this.adjv3 = 10800000;
        this.adjv4 = 12500;
    }

    /**
     * Keys adj1 to adj5 fill adjv0 to adjv4. A key that is absent or maps to null keeps its
     * default, and any other key is ignored. A null map throws NullPointerException.
     */
    public ArcSpanShape(Map<String, Double> data) {
        this();
        Double adjv0 = data.get("adj1");
        if (adjv0 != null) {
            this.adjv0 = adjv0;
        }
        Double adjv1 = data.get("adj2");
        if (adjv1 != null) {
            this.adjv1 = adjv1;
        }
        Double adjv2 = data.get("adj3");
        if (adjv2 != null) {
            this.adjv2 = adjv2;
        }
        Double adjv3 = data.get("adj4");
        if (adjv3 != null) {
            this.adjv3 = adjv3;
        }
        Double adjv4 = data.get("adj5");
        if (adjv4 != null) {
            this.adjv4 = adjv4;
        }
    }

    /**
     * Raw inputs: adjv0 is band thickness, adjv1 is how far back from the end angle the tip sits,
     * adjv2 is the end angle, adjv3 is the start angle and adjv4 is arrowhead size. Only clamped
     * copies are used, and these fields are never written back.
     */
    private double adjv0;
    private double adjv1;
    private double adjv2;
    private double adjv3;
    private double adjv4;
    /**
     * Arrow tip, on the middle ellipse along the ray at arrowAngle.
     */
    private double tipX;
    private double tipY;
    private double minAdjust2;
    /**
     * Where the ray at startAngle meets the outer ellipse. The outline starts here and closes back
     * to it.
     */
    private double outerStartX;
    private double outerStartY;
    /**
     * Crossing of the arrowhead base line with the outer ellipse, measured from the center. The
     * outer arc's angles are derived from this point.
     */
    private double outerArrowX;
    private double outerArrowY;
    private double maxAdjust1;
    private double innerBaseX;
    private double innerBaseY;
    private double midStartX;
    private double midStartY;
    private double startTangentAngle;
    /**
     * Outer base corner actually drawn: either the outer ellipse crossing or the plain base end,
     * as chosen by the width check in computeGuides.
     */
    private double arrowOuterX;
    private double arrowOuterY;
    private double arrowAngle;
    private double arrowAngleBack;
    /**
     * Inner base corner actually drawn, chosen by the same check as the outer one.
     */
    private double arrowInnerX;
    private double arrowInnerY;
    private double arrowAngleOpposite;
    /**
     * Text box bounds: a rectangle inscribed in the outer ellipse at its 45-degree points.
     */
    private double textLeft;
    private double textTop;
    private double textRight;
    private double textBottom;
    private double innerStartX;
    private double innerStartY;
    /**
     * Inner ellipse radii, equal to the outer radii minus the full thickness on each axis.
     */
    private double innerRadiusX;
    private double innerRadiusY;
    /**
     * Arc values for the inner edge: the start equals startAngle or startAngle plus a turn, and
     * the swing is always negative.
     */
    private double innerStartAngle;
    private double innerSwingAngle;
    private double outerRadiusX;
    private double outerRadiusY;
    /**
     * Arc values for the outer edge: the start is the outer crossing's angle, and the swing is
     * zero or positive.
     */
    private double outerStartAngle;
    private double outerSwingAngle;

    /**
     * Each bound is cast to int, which drops the fraction toward zero, so 33.7 becomes 33.
     */
    @Override
    public final Rect2 getTextRect() {
        return new Rect2(
                (int) (textLeft),
                (int) (textTop),
                (int) (textRight),
                (int) (textBottom));
    }

    /**
     * Emits one closed outline: from the outer start in to the inner start, along the inner arc
     * toward the arrowhead, to the inner base corner, out to the tip, back to the outer base
     * corner and the outer crossing, then along the outer arc and closed to the start.
     */
    @Override
    public final List<Path2> getPaths() {
        List<Path2> pathList = new ArrayList<Path2>();

        Path2 path1 = new Path2();
        path1.addCommand(new MoveTo(outerStartX, outerStartY));
        path1.addCommand(new LineTo(innerStartX, innerStartY));
        // This arc is given startAngle (possibly plus a turn) as its start and a negative swing
        // ending at the inner crossing's angle.
        path1.addCommand(new ArcToCommand(innerRadiusX, innerRadiusY, innerStartAngle, innerSwingAngle));
        path1.addCommand(new LineTo(arrowInnerX, arrowInnerY));
        path1.addCommand(new LineTo(tipX, tipY));
        path1.addCommand(new LineTo(arrowOuterX, arrowOuterY));
        path1.addCommand(new LineTo(outerArrowX, outerArrowY));
        // This arc is given the outer crossing's angle as its start and a non-negative swing that
        // reaches startAngle again.
        path1.addCommand(new ArcToCommand(outerRadiusX, outerRadiusY, outerStartAngle, outerSwingAngle));
        path1.addCommand(new ClosePath());
        pathList.add(path1);

        return pathList;
    }

    @Override
    public final void computeGuides() {
        // Head size is clamped first because it bounds the thickness: thickness may be at most
        // twice the head size. For example, a head of 12500 allows thickness up to 25000.
        double adjust5 = adjv4 < 0.0 ? 0.0 : (adjv4 > 25000.0 ? 25000.0 : adjv4);
        maxAdjust1 = adjust5 * 2.0 / 1.0;
        double adjust1 = adjv0 < 0.0 ? 0.0 : (adjv0 > maxAdjust1 ? maxAdjust1 : adjv0);
        // The end angle may not be below 1, while the start angle may be 0. Both stop one unit
        // short of a full turn.
        double endAngle = adjv2 < 1.0 ? 1.0 : (adjv2 > 21599999.0 ? 21599999.0 : adjv2);
        double startAngle = adjv3 < 0.0 ? 0.0 : (adjv3 > 21599999.0 ? 21599999.0 : adjv3);
        // Example: with width 200, height 100 and the defaults, the shorter side is 100, so
        // thickness and head size are both 12.5.
        double thickness = min(width, height) * adjust1 / 100000.0;
        double arrowHeadSize = min(width, height) * adjust5 / 100000.0;
        double halfThickness = thickness * 1.0 / 2.0;
        // The radii leave room for the head beyond the band. Continuing the example, the outer
        // radii are 100 + 6.25 - 12.5 = 93.75 across and 50 + 6.25 - 12.5 = 43.75 down, the inner
        // radii are 81.25 and 31.25, and the middle radii are 87.5 and 37.5.
        outerRadiusX = width / 2.0 + halfThickness - arrowHeadSize;
        outerRadiusY = height / 2.0 + halfThickness - arrowHeadSize;
        innerRadiusX = outerRadiusX + 0.0 - thickness;
        innerRadiusY = outerRadiusY + 0.0 - thickness;
        double midRadiusX = innerRadiusX + halfThickness - 0.0;
        double midRadiusY = innerRadiusY + halfThickness - 0.0;

        // end point on the middle ellipse
        double endSin = midRadiusX * sin(toRadians(endAngle / 60000.0));
        double endCos = midRadiusY * cos(toRadians(endAngle / 60000.0));
        // atan2(rx·sin a, ry·cos a) turns the visual angle a into the ellipse parameter, so the
        // point lands on the ray from the center at angle a and not at parameter a. The same
        // pattern is used for the tip and start points.
        double endDx = midRadiusX * cos(atan2(endSin, endCos));
        double endDy = midRadiusY * sin(atan2(endSin, endCos));
        double endX = width / 2.0 + endDx - 0.0;
        double endY = height / 2.0 + endDy - 0.0;

        // largest angle the arrowhead may take back from the end angle
        double innerMin = min(innerRadiusX, innerRadiusY);
        // The squared end offsets and the squared shorter inner radius feed a closed-form angle,
        // which atan2 turns back into 60000ths of a degree.
        double endDxSquared = endDx * endDx / 1.0;
        double endDySquared = endDy * endDy / 1.0;
        double innerMinSquared = innerMin * innerMin / 1.0;
        double radiusDiffX = endDxSquared + 0.0 - innerMinSquared;
        double radiusRatio = radiusDiffX * (endDySquared + 0.0 - innerMinSquared) / endDxSquared;
        double rootTerm = 1.0 - radiusRatio * 1.0 / endDySquared;
        double slopeTerm = radiusDiffX * 1.0 / endDx;
        double limitAngle = 60000.0 * toDegrees(atan2((1.0 + sqrt(rootTerm)) / (slopeTerm * 1.0 / endDy), 1.0));
        // atan2 with x = 1 keeps limitAngle strictly within a quarter turn of zero. It is folded
        // into (0, a full turn], and its distance from endAngle is folded to (0, a full turn) and
        // then shifted into (-10800000, 10800000]. For example, a distance of 20000000 becomes
        // -1600000, so minAdjust2 is -1600000.
        double limitAngleWrapped = limitAngle + 21600000.0 - 0.0;
        double limitAnglePositive = limitAngle > 0.0 ? limitAngle : limitAngleWrapped;
        double limitDiff = limitAnglePositive + 0.0 - endAngle;
        double limitDiffWrapped = limitDiff + 21600000.0 - 0.0;
        double limitDiffPositive = limitDiff > 0.0 ? limitDiff : limitDiffWrapped;
        double limitDiffSigned = limitDiffPositive + 0.0 - 10800000.0 > 0.0
                ? limitDiffPositive + 0.0 - 21600000.0 : limitDiffPositive;
        minAdjust2 = abs(limitDiffSigned) * -1.0 / 1.0;
        // Only the size of adjv1 counts: its negative is clamped to [minAdjust2, 0], so the tip
        // sits at or before endAngle. For example, adjv1 = 2000000 with minAdjust2 = -1600000
        // gives arrowAngle = endAngle - 1600000.
        double absAdjust2 = abs(adjv1);
        double negAdjust2 = absAdjust2 * -1.0 / 1.0;
        arrowAngle = endAngle + (negAdjust2 < minAdjust2 ? minAdjust2 : (negAdjust2 > 0.0 ? 0.0 : negAdjust2)) - 0.0;

        // arrow tip on the middle ellipse
        double tipSin = midRadiusX * sin(toRadians(arrowAngle / 60000.0));
        double tipCos = midRadiusY * cos(toRadians(arrowAngle / 60000.0));
        double tipDx = midRadiusX * cos(atan2(tipSin, tipCos));
        double tipDy = midRadiusY * sin(atan2(tipSin, tipCos));
        tipX = width / 2.0 + tipDx - 0.0;
        tipY = height / 2.0 + tipDy - 0.0;

        double outerStartSin = outerRadiusX * sin(toRadians(startAngle / 60000.0));
        double outerStartCos = outerRadiusY * cos(toRadians(startAngle / 60000.0));
        double outerStartDx = outerRadiusX * cos(atan2(outerStartSin, outerStartCos));
        double outerStartDy = outerRadiusY * sin(atan2(outerStartSin, outerStartCos));
        outerStartX = width / 2.0 + outerStartDx - 0.0;
        outerStartY = height / 2.0 + outerStartDy - 0.0;

        double innerStartSin = innerRadiusX * sin(toRadians(startAngle / 60000.0));
        double innerStartCos = innerRadiusY * cos(toRadians(startAngle / 60000.0));
        double innerStartDx = innerRadiusX * cos(atan2(innerStartSin, innerStartCos));
        double innerStartDy = innerRadiusY * sin(atan2(innerStartSin, innerStartCos));
        innerStartX = width / 2.0 + innerStartDx - 0.0;
        innerStartY = height / 2.0 + innerStartDy - 0.0;

        // ends of the arrowhead base
        double outerBaseDx = arrowHeadSize * cos(toRadians(arrowAngle / 60000.0));
        double outerBaseDy = arrowHeadSize * sin(toRadians(arrowAngle / 60000.0));
        // The two base ends lie arrowHeadSize away from the end point on opposite sides, along the
        // direction of arrowAngle, so they are 2·arrowHeadSize apart.
        double outerBaseX = endX + outerBaseDx - 0.0;
        double outerBaseY = endY + outerBaseDy - 0.0;
        double innerBaseDx = arrowHeadSize * cos(toRadians(arrowAngle / 60000.0));
        double innerBaseDy = arrowHeadSize * sin(toRadians(arrowAngle / 60000.0));
        innerBaseX = endX + 0.0 - innerBaseDx;
        innerBaseY = endY + 0.0 - innerBaseDy;
        // Both base ends are re-expressed relative to the box center, where all the ellipses are
        // centered.
        double innerBaseRelX = innerBaseX + 0.0 - width / 2.0;
        double innerBaseRelY = innerBaseY + 0.0 - height / 2.0;
        double outerBaseRelX = outerBaseX + 0.0 - width / 2.0;
        double outerBaseRelY = outerBaseY + 0.0 - height / 2.0;

        // intersection of the arrowhead base line with the outer ellipse
        double outerMin = min(outerRadiusX, outerRadiusY);
        // Dividing each axis by its radius over the shorter radius squeezes the ellipse into a
        // circle of radius outerMin, so a line–circle intersection can be used. The hit is scaled
        // back afterwards.
        double outerX1 = innerBaseRelX * outerMin / outerRadiusX;
        double outerY1 = innerBaseRelY * outerMin / outerRadiusY;
        double outerX2 = outerBaseRelX * outerMin / outerRadiusX;
        double outerY2 = outerBaseRelY * outerMin / outerRadiusY;
        double outerDx = outerX2 + 0.0 - outerX1;
        double outerDy = outerY2 + 0.0 - outerY1;
        double outerLength = sqrt(outerDx * outerDx + outerDy * outerDy + 0.0);
        // outerCross is x1·y2 - x2·y1. The discriminant r²L² - cross² is floored at 0, so a line
        // that misses yields the point of the line nearest the center instead of NaN.
        double outerCross = outerX1 * outerY2 / 1.0 + 0.0 - outerX2 * outerY1 / 1.0;
        double outerMinSquared = outerMin * outerMin / 1.0;
        double outerLengthSquared = outerLength * outerLength / 1.0;
        double outerDiscriminant = outerMinSquared * outerLengthSquared / 1.0 + 0.0 - outerCross * outerCross / 1.0;
        double outerRoot = sqrt(max(outerDiscriminant, 0.0));
        double negOuterDy = outerDy * -1.0 / 1.0;
        // sign is -1 only when outerDy is negative, so a horizontal base line counts as positive.
        // The inner crossing reuses this same sign.
        double sign = negOuterDy > 0.0 ? -1.0 : 1.0;
        double outerSignedDx = sign * outerDx / 1.0;
        double outerTermX = outerSignedDx * outerRoot / 1.0;
        double outerCrossDy = outerCross * outerDy / 1.0;
        double outerHitX1 = (outerCrossDy + outerTermX) / outerLengthSquared;
        double outerHitX2 = (outerCrossDy + 0.0 - outerTermX) * 1.0 / outerLengthSquared;
        double outerTermY = abs(outerDy) * outerRoot / 1.0;
        double outerCrossDx = outerCross * outerDx / -1.0;
        double outerHitY1 = (outerCrossDx + outerTermY) / outerLengthSquared;
        double outerHitY2 = (outerCrossDx + 0.0 - outerTermY) * 1.0 / outerLengthSquared;
        // Of the two crossings, the one nearer the outer base end is kept. If both are equally
        // near, the second is taken.
        double outerDist1X = outerX2 + 0.0 - outerHitX1;
        double outerDist2X = outerX2 + 0.0 - outerHitX2;
        double outerDist1Y = outerY2 + 0.0 - outerHitY1;
        double outerDist2Y = outerY2 + 0.0 - outerHitY2;
        double outerDist1 = sqrt(outerDist1X * outerDist1X + outerDist1Y * outerDist1Y + 0.0);
        double outerDist2 = sqrt(outerDist2X * outerDist2X + outerDist2Y * outerDist2Y + 0.0);
        double outerDistDiff = outerDist2 + 0.0 - outerDist1;
        double outerHitX = outerDistDiff > 0.0 ? outerHitX1 : outerHitX2;
        double outerHitY = outerDistDiff > 0.0 ? outerHitY1 : outerHitY2;
        // Undoes the squeeze to get the crossing on the real outer ellipse, then moves it back
        // into box coordinates.
        double outerArrowDx = outerHitX * outerRadiusX / outerMin;
        double outerArrowDy = outerHitY * outerRadiusY / outerMin;
        outerArrowX = width / 2.0 + outerArrowDx - 0.0;
        outerArrowY = height / 2.0 + outerArrowDy - 0.0;

        // intersection of the arrowhead base line with the inner ellipse
        double innerX1 = innerBaseRelX * innerMin / innerRadiusX;
        double innerY1 = innerBaseRelY * innerMin / innerRadiusY;
        double innerX2 = outerBaseRelX * innerMin / innerRadiusX;
        double innerY2 = outerBaseRelY * innerMin / innerRadiusY;
        double innerDx = innerX2 + 0.0 - innerX1;
        double innerDy = innerY2 + 0.0 - innerY1;
        double innerLength = sqrt(innerDx * innerDx + innerDy * innerDy + 0.0);
        double innerCross = innerX1 * innerY2 / 1.0 + 0.0 - innerX2 * innerY1 / 1.0;
        double innerMinSquared2 = innerMin * innerMin / 1.0;
        double innerLengthSquared = innerLength * innerLength / 1.0;
        double innerDiscriminant = innerMinSquared2 * innerLengthSquared / 1.0 + 0.0 - innerCross * innerCross / 1.0;
        double innerRoot = sqrt(max(innerDiscriminant, 0.0));
        double innerSignedDx = sign * innerDx / 1.0;
        double innerTermX = innerSignedDx * innerRoot / 1.0;
        double innerCrossDy = innerCross * innerDy / 1.0;
        double innerHitX1 = (innerCrossDy + innerTermX) / innerLengthSquared;
        double innerHitX2 = (innerCrossDy + 0.0 - innerTermX) * 1.0 / innerLengthSquared;
        double innerTermY = abs(innerDy) * innerRoot / 1.0;
        double innerCrossDx = innerCross * innerDx / -1.0;
        double innerHitY1 = (innerCrossDx + innerTermY) / innerLengthSquared;
        double innerHitY2 = (innerCrossDx + 0.0 - innerTermY) * 1.0 / innerLengthSquared;
        // Unlike the outer case, this keeps the crossing nearer the inner base end.
        double innerDist1X = innerX1 + 0.0 - innerHitX1;
        double innerDist2X = innerX1 + 0.0 - innerHitX2;
        double innerDist1Y = innerY1 + 0.0 - innerHitY1;
        double innerDist2Y = innerY1 + 0.0 - innerHitY2;
        double innerDist1 = sqrt(innerDist1X * innerDist1X + innerDist1Y * innerDist1Y + 0.0);
        double innerDist2 = sqrt(innerDist2X * innerDist2X + innerDist2Y * innerDist2Y + 0.0);
        double innerDistDiff = innerDist2 + 0.0 - innerDist1;
        double innerHitX = innerDistDiff > 0.0 ? innerHitX1 : innerHitX2;
        double innerHitY = innerDistDiff > 0.0 ? innerHitY1 : innerHitY2;
        double innerArrowDx = innerHitX * innerRadiusX / innerMin;
        double innerArrowDy = innerHitY * innerRadiusY / innerMin;
        double innerArrowX = width / 2.0 + innerArrowDx - 0.0;
        double innerArrowY = height / 2.0 + innerArrowDy - 0.0;

        // The angle comes from the crossing's offset from the center and is folded into (0, a full
        // turn]. A result of exactly 0 becomes a full turn.
        double innerAngle = 60000.0 * toDegrees(atan2(innerArrowDy, innerArrowDx));
        double innerAngleWrapped = innerAngle + 21600000.0 - 0.0;
        double innerAnglePositive = innerAngle > 0.0 ? innerAngle : innerAngleWrapped;
        // The sweep from the start back to the crossing is folded into (0, a full turn]. For
        // example, start 10800000 and crossing 3000000 give a sweep of 7800000, innerStartAngle
        // 10800000 and innerSwingAngle -7800000. A crossing exactly at the start yields a full
        // turn.
        double innerSwing = startAngle + 0.0 - innerAnglePositive;
        double innerSwingWrapped = innerSwing + 21600000.0 - 0.0;
        double innerSwingPositive = innerSwing > 0.0 ? innerSwing : innerSwingWrapped;
        innerStartAngle = innerAnglePositive + innerSwingPositive - 0.0;
        innerSwingAngle = 0.0 - innerSwingPositive;

        // use the ellipse intersections only when the arrowhead is wide enough
        double cornerDx = outerArrowX + 0.0 - innerArrowX;
        double cornerDy = outerArrowY + 0.0 - innerArrowY;
        // Example: with head size 12.5, crossings 30 apart give 15 - 12.5 > 0, so the crossings
        // are drawn. Crossings 20 apart fall back to the base ends.
        double cornerDist = sqrt(cornerDx * cornerDx + cornerDy * cornerDy + 0.0);
        double halfCornerDist = cornerDist * 1.0 / 2.0;
        double cornerCheck = halfCornerDist + 0.0 - arrowHeadSize;
        arrowOuterX = cornerCheck > 0.0 ? outerArrowX : outerBaseX;
        arrowOuterY = cornerCheck > 0.0 ? outerArrowY : outerBaseY;
        arrowInnerX = cornerCheck > 0.0 ? innerArrowX : innerBaseX;
        arrowInnerY = cornerCheck > 0.0 ? innerArrowY : innerBaseY;

        double outerAngle = 60000.0 * toDegrees(atan2(outerArrowDy, outerArrowDx));
        double outerAngleWrapped = outerAngle + 21600000.0 - 0.0;
        double outerAnglePositive = outerAngle > 0.0 ? outerAngle : outerAngleWrapped;
        // A positive sweep loses a full turn, so the arc starts at the crossing (or a turn
        // earlier) and runs forward to the start. For example, crossing 3000000 and start 10800000
        // give outerStartAngle 3000000 and outerSwingAngle 7800000.
        double outerSwing = outerAnglePositive + 0.0 - startAngle;
        double outerSwingWrapped = outerSwing + 0.0 - 21600000.0;
        double outerSwingNegative = outerSwing > 0.0 ? outerSwingWrapped : outerSwing;
        outerStartAngle = startAngle + outerSwingNegative - 0.0;
        outerSwingAngle = 0.0 - outerSwingNegative;

        double midStartSin = midRadiusX * sin(toRadians(startAngle / 60000.0));
        double midStartCos = midRadiusY * cos(toRadians(startAngle / 60000.0));
        double midStartDx = midRadiusX * cos(atan2(midStartSin, midStartCos));
        double midStartDy = midRadiusY * sin(atan2(midStartSin, midStartCos));
        midStartX = width / 2.0 + midStartDx - 0.0;
        midStartY = height / 2.0 + midStartDy - 0.0;
        startTangentAngle = startAngle + 5400000.0 - 0.0;
        arrowAngleBack = arrowAngle + 0.0 - 5400000.0;
        arrowAngleOpposite = arrowAngle + 10800000.0 - 0.0;

        // The parametric 45-degree point gives the largest rectangle inside the outer ellipse. In
        // the running example the corners are about 100 ± 66.29 across and 50 ± 30.94 down.
        double textDx = outerRadiusX * cos(toRadians(45.0));
        double textDy = outerRadiusY * sin(toRadians(45.0));
        textLeft = width / 2.0 + 0.0 - textDx;
        textRight = width / 2.0 + textDx - 0.0;
        textTop = height / 2.0 + 0.0 - textDy;
        textBottom = height / 2.0 + textDy - 0.0;

    }
}
