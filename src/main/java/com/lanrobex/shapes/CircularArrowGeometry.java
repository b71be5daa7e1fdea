/*
 * Draws a curved band ending in an arrow head as one closed path. The path is an outer elliptical
 * arc, lines through the head's outer corner, point and inner corner, then an inner arc back. adj1
 * sets band thickness, adj2 an extra swing of the head, adj3 the head's base angle, adj4 the start
 * angle and adj5 the head size. Angles are in 60000ths of a degree and sizes in 100000ths of the
 * shorter side. computeGuides clamps these values and derives every point and sweep, and it must
 * run before getPaths or getTextRect, which only read the results.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CircularArrowGeometry extends ShapeGeometry2
  {
  private double maxAngle;
  /**
   * computeGuides overwrites endAngle with the sweep of the outer arc measured from startAngle,
   * not with an absolute angle.
   */
  private double endAngle;
  private double startAngle;
  private double angle;
  private double angleEnd;
  private double angleStart;
  private double extent;
  private double rectLeft;
  private double rectRight;
  private double rectTop;
  private double rectBottom;
  /**
   * These hold the start angle and the sweep of the inner arc. The sweep is never positive.
   */
  private double swingAngle;
  private double swingOffset;
  private double adjust5 = 12500.0;
  private double innerX;
  private double innerY;
  private double halfOuterW;
  private double halfOuterH;
  private double x1;
  private double y1;
  private double x2;
  private double y2;
  private double x3;
  private double y3;
  private double x4;
  private double y4;
  private double x5;
  private double y5;
  private double x6;
  private double y6;
  private double x7;
  private double y7;
  private double reverseAngle;
  private double x9;
  private double y9;
  private double adjust4 = 10800000.0;
  private double adjust3 = 20457681.0;
  private double adjust2 = 1142319;
  private double adjust1 = 12500;

  public CircularArrowGeometry(double adjust1, double adjust2, double adjust3, double adjust4, double adjust5)
    {
    this();
    this.adjust1 = adjust1;
    this.adjust2 = adjust2;
    this.adjust3 = adjust3;
    this.adjust4 = adjust4;
    this.adjust5 = adjust5;
    }

  public CircularArrowGeometry()
    {
    }

  public CircularArrowGeometry(Map<String, Double> parameters)
    {
    this();
    Double paramValue;
    // Keys missing from the map keep their defaults, and only adj1 to adj5 are read.
    if ((paramValue = parameters.get("adj1")) != null)
      {
      this.adjust1 = paramValue;
      }

    if ((paramValue = parameters.get("adj2")) != null)
      {
      this.adjust2 = paramValue;
      }

    if ((paramValue = parameters.get("adj3")) != null)
      {
      this.adjust3 = paramValue;
      }

    if ((paramValue = parameters.get("adj4")) != null)
      {
      this.adjust4 = paramValue;
      }

    if ((paramValue = parameters.get("adj5")) != null)
      {
      this.adjust5 = paramValue;
      }

    }

  @Override
  public final Rect2 getTextRect()
    {
    return new Rect2((int) rectLeft, (int) rectTop, (int) rectRight, (int) rectBottom);
    }

  @Override
  public final List<ShapePath> getPaths()
    {
    List<ShapePath> list = new ArrayList<>();

    // ======== path ========

    ShapePath p0 = new ShapePath();
    // The path begins at the outer arc's start (x2, y2) and sweeps endAngle. It then runs to the
    // head's outer corner (x6, y6), the point (x1, y1), the inner corner (x7, y7) and the inner
    // arc start (x9, y9). The inner arc sweeps swingOffset, and ClosePath joins the end back to
    // (x2, y2).
    p0.addCommand(new MoveTo(x2, y2));
    p0.addCommand(new ArcToCommand2(halfOuterW, halfOuterH, startAngle, endAngle));
    p0.addCommand(new LineTo(x6, y6));
    p0.addCommand(new LineTo(x1, y1));
    p0.addCommand(new LineTo(x7, y7));
    p0.addCommand(new LineTo(x9, y9));
    p0.addCommand(new ArcToCommand2(innerX, innerY, swingAngle, swingOffset));
    p0.addCommand(new ClosePath());
    list.add(p0);

    return list;
    }

  @Override
  public final void computeGuides()
    {
    // Arrow head size, limited to [0, 25000]
    double headAdjust = adjust5;
    if (headAdjust < 0)
      {
      headAdjust = 0;
      }
    else if (headAdjust > 25000)
      {
      headAdjust = 25000;
      }
    // Twice the head adjust caps the thickness. For example, with adj5 at 5000 the thickness
    // adjust may be at most 10000, so an adj1 of 12500 is cut to 10000.
    extent = headAdjust * 2.0 / 1.0;
    // Band thickness, limited by the arrow head
    double thicknessAdjust = adjust1;
    if (thicknessAdjust < 0)
      {
      thicknessAdjust = 0;
      }
    else if (thicknessAdjust > extent)
      {
      thicknessAdjust = extent;
      }
    double arrowAngle = adjust3;
    // The head angle is floored at 1 rather than 0, unlike the other clamps.
    if (arrowAngle < 1)
      {
      arrowAngle = 1;
      }
    else if (arrowAngle > 2.1599999E07)
      {
      arrowAngle = 2.1599999E07;
      }
    startAngle = adjust4;
    if (startAngle < 0)
      {
      startAngle = 0;
      }
    else if (startAngle > 2.1599999E07)
      {
      startAngle = 2.1599999E07;
      }
    // Worked defaults on 100 by 100: thickness 12.5, head 12.5, outer half-axes 50 + 6.25 - 12.5 =
    // 43.75, inner half-axes 31.25, middle half-axes 37.5. The middle ellipse sits headSize inside
    // the box edge, which leaves room for the head on both sides of it.
    double thickness = Math.min(width, height) * thicknessAdjust / 100000.0;
    double headSize = Math.min(width, height) * headAdjust / 100000.0;
    double halfThickness = thickness * 1.0 / 2.0;
    halfOuterW = width / 2.0 + halfThickness - headSize;
    halfOuterH = height / 2.0 + halfThickness - headSize;
    innerX = halfOuterW + 0.0 - thickness;
    innerY = halfOuterH + 0.0 - thickness;

    // Ellipse through the middle of the band
    double midRadiusX = innerX + halfThickness - 0.0;
    double midRadiusY = innerY + halfThickness - 0.0;
    // The tip is placed on the middle ellipse at arrowAngle, using the same atan2 conversion as
    // the other points so it lies on the ray at that angle. The default 20457681 is about 340.96°.
    double tipDX = midRadiusX * Math.sin(Math.toRadians(arrowAngle / 60000.0));
    double tipDY = midRadiusY * Math.cos(Math.toRadians(arrowAngle / 60000.0));
    double tipOffsetX = midRadiusX * Math.cos(Math.atan2(tipDX, tipDY));
    double tipOffsetY = midRadiusY * Math.sin(Math.atan2(tipDX, tipDY));
    double tipX = width / 2.0 + tipOffsetX - 0.0;
    double tipY = height / 2.0 + tipOffsetY - 0.0;

    // Largest swing that keeps the arrow head clear of the inner ellipse
    double innerMin = Math.min(innerX, innerY);
    double tipOffsetXSq = tipOffsetX * tipOffsetX / 1.0;
    double tipOffsetYSq = tipOffsetY * tipOffsetY / 1.0;
    double innerMinSq = innerMin * innerMin / 1.0;
    double diffXSq = tipOffsetXSq + 0.0 - innerMinSq;
    double ratio = diffXSq * (tipOffsetYSq + 0.0 - innerMinSq) / tipOffsetXSq;
    double root = 1.0 - ratio * 1.0 / tipOffsetYSq;
    double slope = diffXSq * 1.0 / tipOffsetX;
    double limitAngle = 60000.0 * Math.toDegrees(Math.atan2((1.0 + Math.sqrt(root)) / (slope * 1.0 / tipOffsetY), 1.0));
    double limitAngleWrapped = limitAngle + 2.16E07 - 0.0;
    double limitAnglePositive = limitAngle > 0.0 ? limitAngle : limitAngleWrapped;
    double span = limitAnglePositive + 0.0 - arrowAngle;
    double spanWrapped = span + 2.16E07 - 0.0;
    double spanPositive = span > 0.0 ? span : spanWrapped;
    // limitAngle is wrapped into the positive range and measured from arrowAngle. A span over
    // 1.08E07 (180°) is replaced by its negative complement before Math.abs, so maxAngle always
    // ends between 0 and 1.08E07.
    maxAngle = Math.abs(spanPositive + 0.0 - 1.08E07 > 0.0 ? spanPositive + 0.0 - 2.16E07 : spanPositive);
    double swingAdjust = adjust2;
    if (swingAdjust < 0)
      {
      swingAdjust = 0;
      }
    else if (swingAdjust > maxAngle)
      {
      swingAdjust = maxAngle;
      }
    // The head angle may pass a full turn, because the point calculations below use it only
    // through sin and cos.
    angle = arrowAngle + swingAdjust - 0.0;

    // Arrow point on the middle ellipse
    double headDX = midRadiusX * Math.sin(Math.toRadians(angle / 60000.0));
    double headDY = midRadiusY * Math.cos(Math.toRadians(angle / 60000.0));
    double headOffsetX = midRadiusX * Math.cos(Math.atan2(headDX, headDY));
    double headOffsetY = midRadiusY * Math.sin(Math.atan2(headDX, headDY));
    x1 = width / 2.0 + headOffsetX - 0.0;
    y1 = height / 2.0 + headOffsetY - 0.0;

    // Start of the outer arc
    double outerDX = halfOuterW * Math.sin(Math.toRadians(startAngle / 60000.0));
    double outerDY = halfOuterH * Math.cos(Math.toRadians(startAngle / 60000.0));
    double outerOffsetX = halfOuterW * Math.cos(Math.atan2(outerDX, outerDY));
    double outerOffsetY = halfOuterH * Math.sin(Math.atan2(outerDX, outerDY));
    x2 = width / 2.0 + outerOffsetX - 0.0;
    y2 = height / 2.0 + outerOffsetY - 0.0;

    // Base corners of the arrow head
    double shiftX = headSize * Math.cos(Math.toRadians(angle / 60000.0));
    double shiftY = headSize * Math.sin(Math.toRadians(angle / 60000.0));
    double outerBaseX = tipX + shiftX - 0.0;
    double outerBaseY = tipY + shiftY - 0.0;
    double innerShiftX = headSize * Math.cos(Math.toRadians(angle / 60000.0));
    double innerShiftY = headSize * Math.sin(Math.toRadians(angle / 60000.0));
    x5 = tipX + 0.0 - innerShiftX;
    y5 = tipY + 0.0 - innerShiftY;
    double innerBaseDX = x5 + 0.0 - width / 2.0;
    double innerBaseDY = y5 + 0.0 - height / 2.0;
    double outerBaseDX = outerBaseX + 0.0 - width / 2.0;
    double outerBaseDY = outerBaseY + 0.0 - height / 2.0;

    // Intersection of the head base line with the outer ellipse, solved on a circle
    double outerMin = Math.min(halfOuterW, halfOuterH);
    double outerLineX1 = innerBaseDX * outerMin / halfOuterW;
    double outerLineY1 = innerBaseDY * outerMin / halfOuterH;
    double outerLineX2 = outerBaseDX * outerMin / halfOuterW;
    double outerLineY2 = outerBaseDY * outerMin / halfOuterH;
    double outerLineDX = outerLineX2 + 0.0 - outerLineX1;
    double outerLineDY = outerLineY2 + 0.0 - outerLineY1;
    double outerLineLength = Math.sqrt(outerLineDX * outerLineDX + outerLineDY * outerLineDY + 0.0);
    double outerDet = outerLineX1 * outerLineY2 / 1.0 + 0.0 - outerLineX2 * outerLineY1 / 1.0;
    double outerMinSq = outerMin * outerMin / 1.0;
    double outerLengthSq = outerLineLength * outerLineLength / 1.0;
    double outerDisc = outerMinSq * outerLengthSq / 1.0 + 0.0 - outerDet * outerDet / 1.0;
    // When the line misses the circle, clamping a negative disc to 0 makes both candidates the
    // point of the line nearest the centre instead of NaN.
    double outerDiscPositive = Math.max(outerDisc, 0.0);
    double outerRoot = Math.sqrt(outerDiscPositive);
    double negLineDY = outerLineDY * -1.0 / 1.0;
    // sign is the sign of outerLineDY, with zero counted as +1. The inner intersection below
    // reuses this same sign.
    double sign = negLineDY > 0.0 ? -1.0 : 1.0;
    double outerSignedDX = sign * outerLineDX / 1.0;
    double outerSignedTerm = outerSignedDX * outerRoot / 1.0;
    double outerDetDY = outerDet * outerLineDY / 1.0;
    double outerCandX1 = (outerDetDY + outerSignedTerm) / outerLengthSq;
    double outerCandXNum2 = outerDetDY + 0.0 - outerSignedTerm;
    double outerCandX2 = outerCandXNum2 * 1.0 / outerLengthSq;
    double outerAbsDY = Math.abs(outerLineDY);
    double outerAbsTerm = outerAbsDY * outerRoot / 1.0;
    double outerDetDX = outerDet * outerLineDX / -1.0;
    double outerCandY1 = (outerDetDX + outerAbsTerm) / outerLengthSq;
    double outerCandYNum2 = outerDetDX + 0.0 - outerAbsTerm;
    double outerCandY2 = outerCandYNum2 * 1.0 / outerLengthSq;
    double outerDiffX1 = outerLineX2 + 0.0 - outerCandX1;
    double outerDiffX2 = outerLineX2 + 0.0 - outerCandX2;
    double outerDiffY1 = outerLineY2 + 0.0 - outerCandY1;
    double outerDiffY2 = outerLineY2 + 0.0 - outerCandY2;
    double outerDist1 = Math.sqrt(outerDiffX1 * outerDiffX1 + outerDiffY1 * outerDiffY1 + 0.0);
    double outerDist2 = Math.sqrt(outerDiffX2 * outerDiffX2 + outerDiffY2 * outerDiffY2 + 0.0);
    double outerDistDiff = outerDist2 + 0.0 - outerDist1;
    // The candidate nearer the scaled outer base corner is kept, and a tie picks the second
    // candidate. The result is then scaled back to ellipse coordinates.
    double outerNearX = outerDistDiff > 0.0 ? outerCandX1 : outerCandX2;
    double outerNearY = outerDistDiff > 0.0 ? outerCandY1 : outerCandY2;
    double outerHitX = outerNearX * halfOuterW / outerMin;
    double outerHitY = outerNearY * halfOuterH / outerMin;
    x3 = width / 2.0 + outerHitX - 0.0;
    y3 = height / 2.0 + outerHitY - 0.0;

    // Intersection of the head base line with the inner ellipse, solved on a circle
    double innerLineX1 = innerBaseDX * innerMin / innerX;
    double innerLineY1 = innerBaseDY * innerMin / innerY;
    double innerLineX2 = outerBaseDX * innerMin / innerX;
    double innerLineY2 = outerBaseDY * innerMin / innerY;
    double innerLineDX = innerLineX2 + 0.0 - innerLineX1;
    double innerLineDY = innerLineY2 + 0.0 - innerLineY1;
    double innerLineLength = Math.sqrt(innerLineDX * innerLineDX + innerLineDY * innerLineDY + 0.0);
    double innerDet = innerLineX1 * innerLineY2 / 1.0 + 0.0 - innerLineX2 * innerLineY1 / 1.0;
    double innerRadiusSq = innerMin * innerMin / 1.0;
    double innerLengthSq = innerLineLength * innerLineLength / 1.0;
    double innerDisc = innerRadiusSq * innerLengthSq / 1.0 + 0.0 - innerDet * innerDet / 1.0;
    double innerDiscPositive = Math.max(innerDisc, 0.0);
    double innerRoot = Math.sqrt(innerDiscPositive);
    double innerSignedDX = sign * innerLineDX / 1.0;
    double innerSignedTerm = innerSignedDX * innerRoot / 1.0;
    double innerDetDY = innerDet * innerLineDY / 1.0;
    double innerCandX1 = (innerDetDY + innerSignedTerm) / innerLengthSq;
    double innerCandXNum2 = innerDetDY + 0.0 - innerSignedTerm;
    double innerCandX2 = innerCandXNum2 * 1.0 / innerLengthSq;
    double innerAbsDY = Math.abs(innerLineDY);
    double innerAbsTerm = innerAbsDY * innerRoot / 1.0;
    double innerDetDX = innerDet * innerLineDX / -1.0;
    double innerCandY1 = (innerDetDX + innerAbsTerm) / innerLengthSq;
    double innerCandYNum2 = innerDetDX + 0.0 - innerAbsTerm;
    double innerCandY2 = innerCandYNum2 * 1.0 / innerLengthSq;
    // Here the candidate nearer the scaled inner base corner (x5, y5) is kept, which is the other
    // end of the base line from the outer choice.
    double innerDiffX1 = innerLineX1 + 0.0 - innerCandX1;
    double innerDiffX2 = innerLineX1 + 0.0 - innerCandX2;
    double innerDiffY1 = innerLineY1 + 0.0 - innerCandY1;
    double innerDiffY2 = innerLineY1 + 0.0 - innerCandY2;
    double innerDist1 = Math.sqrt(innerDiffX1 * innerDiffX1 + innerDiffY1 * innerDiffY1 + 0.0);
    double innerDist2 = Math.sqrt(innerDiffX2 * innerDiffX2 + innerDiffY2 * innerDiffY2 + 0.0);
    double innerDistDiff = innerDist2 + 0.0 - innerDist1;
    double innerNearX = innerDistDiff > 0.0 ? innerCandX1 : innerCandX2;
    double innerNearY = innerDistDiff > 0.0 ? innerCandY1 : innerCandY2;
    double innerHitX = innerNearX * innerX / innerMin;
    double innerHitY = innerNearY * innerY / innerMin;
    x9 = width / 2.0 + innerHitX - 0.0;
    y9 = height / 2.0 + innerHitY - 0.0;

    // Inner arc runs back from the head to the start angle
    double swingStart = 60000.0 * Math.toDegrees(Math.atan2(innerHitY, innerHitX));
    double swingStartWrapped = swingStart + 2.16E07 - 0.0;
    swingAngle = swingStart > 0.0 ? swingStart : swingStartWrapped;
    double swingDiff = startAngle + 0.0 - swingAngle;
    double swingDiffWrapped = swingDiff + 0.0 - 2.16E07;
    // Examples: startAngle 180° with swingAngle 330° gives -150°, kept as is. swingAngle 90° gives
    // +90°, which becomes -270°.
    swingOffset = swingDiff > 0.0 ? swingDiffWrapped : swingDiff;

    // Use the ellipse intersections when they lie farther apart than the head base
    double hitDX = x3 + 0.0 - x9;
    double hitDY = y3 + 0.0 - y9;
    double hitDistance = Math.sqrt(hitDX * hitDX + hitDY * hitDY + 0.0);
    double halfHitDistance = hitDistance * 1.0 / 2.0;
    double headExcess = halfHitDistance + 0.0 - headSize;
    x6 = headExcess > 0.0 ? x3 : outerBaseX;
    y6 = headExcess > 0.0 ? y3 : outerBaseY;
    x7 = headExcess > 0.0 ? x9 : x5;
    y7 = headExcess > 0.0 ? y9 : y5;

    // Sweep of the outer arc from the start angle to the head
    double outerEnd = 60000.0 * Math.toDegrees(Math.atan2(outerHitY, outerHitX));
    double outerEndWrapped = outerEnd + 2.16E07 - 0.0;
    double outerEndPositive = outerEnd > 0.0 ? outerEnd : outerEndWrapped;
    double outerSweep = outerEndPositive + 0.0 - startAngle;
    double outerSweepWrapped = outerSweep + 2.16E07 - 0.0;
    endAngle = outerSweep > 0.0 ? outerSweep : outerSweepWrapped;

    // Start point on the middle ellipse
    double midDX = midRadiusX * Math.sin(Math.toRadians(startAngle / 60000.0));
    double midDY = midRadiusY * Math.cos(Math.toRadians(startAngle / 60000.0));
    double midOffsetX = midRadiusX * Math.cos(Math.atan2(midDX, midDY));
    double midOffsetY = midRadiusY * Math.sin(Math.atan2(midDX, midDY));
    x4 = width / 2.0 + midOffsetX - 0.0;
    y4 = height / 2.0 + midOffsetY - 0.0;
    // These offsets are 90°, 90° and 180° (5.4E06 and 1.08E07 in 60000ths of a degree).
    angleStart = startAngle + 0.0 - 5.4E06;
    angleEnd = angle + 5.4E06 - 0.0;
    reverseAngle = angle + 1.08E07 - 0.0;

    // --- X Axis: rectLeft, rectRight
    double tmpDX2 = halfOuterW * Math.cos(Math.toRadians(45.0));
    rectLeft = width / 2.0 + 0.0 - tmpDX2;
    rectRight = width / 2.0 + tmpDX2 - 0.0;
    // --- Y Axis: rectTop, rectBottom
    double tmpDY2 =  halfOuterH * Math.sin(Math.toRadians(45.0));
    rectTop = height / 2.0 + 0.0 - tmpDY2;
    rectBottom = height / 2.0 + tmpDY2 - 0.0;
    }
  }
