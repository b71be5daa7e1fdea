/*
 * Draws a chord: an elliptical arc that fills the shape's box from a start angle to an end angle,
 * closed by a straight line. Angles are in 60000ths of a degree, since each is divided by 60000
 * before Math.toRadians. "adj1" sets the start (default 2700000, 45°) and "adj2" the end (default
 * 16200000, 270°). computeGuides fills every field that getPaths and getTextRect read, so it has
 * to be called before them.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChordGeometry extends ShapeGeometry2
  {
  private double textAngle;
  private double midX;
  private double midY;
  private double clampedStart;
  private double clampedEnd;
  private double startX;
  private double startY;
  private double endX;
  private double endY;
  private double sweep;
  private double rectLeft;
  private double rectTop;
  private double rectRight;
  private double rectBottom;
  private double endAngle = 16200000;
  private double startAngle = 2700000;

  public ChordGeometry(double startAngle, double endAngle)
    {
    this();
    this.startAngle = startAngle;
    this.endAngle = endAngle;
    }

  public ChordGeometry()
    {
    }

  public ChordGeometry(Map<String, Double> parameters)
    {
    this();
    Double paramValue;
    if ((paramValue = parameters.get("adj1")) != null)
      {
      this.startAngle = paramValue;
      }

    if ((paramValue = parameters.get("adj2")) != null)
      {
      this.endAngle = paramValue;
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
    p0.addCommand(new MoveTo(startX, startY));
    // The arc starts at (startX, startY) and receives the half-width, the half-height, the clamped
    // start and the wrapped sweep. ClosePath then draws the straight chord back to the start.
    p0.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, clampedStart, sweep));
    p0.addCommand(new ClosePath());
    list.add(p0);

    return list;
    }

  @Override
  public final void computeGuides()
    {
    clampedStart = startAngle;

    // Angles are limited to [0, 2.1599999E07]
    if (clampedStart < 0)
      {
      clampedStart = 0;
      }
    else if (clampedStart > 2.1599999E07)
      {
      clampedStart = 2.1599999E07;
      }
    clampedEnd = endAngle;
    if (clampedEnd < 0)
      {
      clampedEnd = 0;
      }
    else if (clampedEnd > 2.1599999E07)
      {
      clampedEnd = 2.1599999E07;
      }
    // Sweep from start to end, wrapped into the positive range
    double angleDiff = clampedEnd + 0.0 - clampedStart;
    double wrappedDiff = angleDiff + 2.16E07 - 0.0;
    // Examples: the defaults give 13500000 (225°). A start of 270° and an end of 45° give
    // -13500000, which wraps to 8100000 (135°). Equal angles give 0, which is not above zero, so
    // the sweep becomes a full 2.16E07 turn.
    sweep = angleDiff > 0.0 ? angleDiff : wrappedDiff;

    // Point on the ellipse at the start angle
    double tmpDX_1 = width / 2.0 * Math.sin(Math.toRadians(clampedStart / 60000.0));
    double tmpDY_2 = height / 2.0 * Math.cos(Math.toRadians(clampedStart / 60000.0));
    // The atan2 step turns the angle into the ellipse parameter so that the point lies on the ray
    // from the centre at that angle. For a circle the parameter equals the angle, and at 90° the
    // point is (width/2, height).
    double tmpX_3 = width / 2.0 * Math.cos(Math.atan2(tmpDX_1, tmpDY_2));
    double tmpY_4 = height / 2.0 * Math.sin(Math.atan2(tmpDX_1, tmpDY_2));
    startX = width / 2.0 + tmpX_3 - 0.0;
    startY = height / 2.0 + tmpY_4 - 0.0;
    // Point on the ellipse at the end angle
    double tmpDX_6 = width / 2.0 * Math.sin(Math.toRadians(clampedEnd / 60000.0));
    double tmpDY_7 = height / 2.0 * Math.cos(Math.toRadians(clampedEnd / 60000.0));
    double tmpX_8 = width / 2.0 * Math.cos(Math.atan2(tmpDX_6, tmpDY_7));
    double tmpY_9 = height / 2.0 * Math.sin(Math.atan2(tmpDX_6, tmpDY_7));
    endX = width / 2.0 + tmpX_8 - 0.0;
    endY = height / 2.0 + tmpY_9 - 0.0;

    midX = (startX + endX) / 2.0;
    midY = (startY + endY) / 2.0;

    textAngle = clampedStart + sweep * 1.0 / 2.0 - 1.08E07;

    // --- X Axis: rectLeft, rectRight
    double tmpDX = width / 2.0 * Math.cos(Math.toRadians(45.0));
    // Text bounds sit at cos 45° of each half-axis around the centre. For 200 by 100 that gives
    // 29.29 to 170.71 across and 14.64 to 85.36 down, which getTextRect truncates to 29, 170, 14
    // and 85.
    rectLeft = width / 2.0 + 0.0 - tmpDX;
    rectRight = width / 2.0 + tmpDX - 0.0;

    // --- Y Axis: rectTop, rectBottom
    double tmpDY = height / 2.0 *  Math.sin(Math.toRadians(45.0));
    rectTop = height / 2.0 + 0.0 - tmpDY;
    rectBottom = height / 2.0 + tmpDY - 0.0;
    }
  }
