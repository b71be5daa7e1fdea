/*
 * Draws an ellipse filling the width and height from three arcs and two quadratic curves. The two
 * curves meet at (centerOffsetX, centerOffsetY), a point on the 45 degree diagonal from the centre
 * whose distance is set by the single adjust value, clamped to [0, 200000]. computeGuides derives
 * the control points and the bounds that getPaths and getBounds read, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Adjusts: [0, 200000]
 *
 */
public class DiagonalEllipseShape extends ShapeGeometry {

  private double adjust = 100000;

  private double topY;
  private double bottomY;
  private double innerX;
  private double leftX;
  private double innerY;
  private double rightX;
  private double centerOffsetY;
  private double centerOffsetX;

  public DiagonalEllipseShape(double adjust) {
    this();
    this.adjust = adjust;
  }

  /**
   * Create a new instance with default adjust properties.
   */
  public DiagonalEllipseShape() {
  }

  /**
   * Create a new instance from the provided properties.
   */
  public DiagonalEllipseShape(Map<String, Double> properties) {
    this();
    Double value;
    // Only the "adj" key is read; without it the default 100000 stays.
    if ((value = properties.get("adj")) != null) {
      this.adjust = value;
    }
  }

  @Override
  public final Rect2 getBounds() {
    return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
  }

  @Override
  public final List<Path2> getPaths() {
    final List<Path2> paths = new ArrayList<Path2>();
    final Path2 path = new Path2();
    path.addCommand(new MoveTo(0f, height / 2f));
    path.addCommand(new ArcToCommand(width / 2f, height / 2f, 10800000f, 5400000.0f));
    path.addCommand(new QuadBezToCommand(innerX, 0f, centerOffsetX, centerOffsetY));
    path.addCommand(new QuadBezToCommand(width, innerY, width, height / 2f));
    path.addCommand(new ArcToCommand(width / 2f, height / 2f, 0f, 5400000.0f));
    path.addCommand(new ArcToCommand(width / 2f, height / 2f, 5400000f, 5400000.0f));
    path.addCommand(new ClosePath());
    paths.add(path);
    return paths;
  }

  @Override
  public final void computeGuides() {

    double adj = this.adjust;
    if (adj < 0f) {
      adj = 0f;
    } else if (adj > 200000f) {
      adj = 200000f;
    }

    // With adjust 100000, gd17 is width / 2 * sqrt(2), and multiplying by cos 45 gives back width
    // / 2. That puts the meeting point at (width, 0). Adjust 0 puts it at the centre, and 200000
    // puts it at (1.5 * width, -height / 2).
    double gd14 = Math.sqrt(2f);
    double gd15 = width / 2f * gd14 / 1;
    double gd16 = height / 2f * gd14 / 1;
    double gd17 = gd15 * adj / 100000f;
    double gd18 = gd16 * adj / 100000f;
    double gd19 = gd17 * Math.cos(Math.toRadians(45.0));
    double gd20 = gd18 * Math.sin(Math.toRadians(45.0));

    centerOffsetX = width / 2f + gd19;
    centerOffsetY = height / 2f - gd20;

    // Each control point lies halfway between the centre and the meeting point along one axis. For
    // a 200 by 100 shape at the default adjust, innerX is 150 and innerY is 25.
    innerX = (width / 2f + centerOffsetX) / 2;
    innerY = (height / 2f + centerOffsetY) / 2;

    // points of the ellipse on the 45 degree diagonals
    double gd21 = width / 2.0 * Math.cos(Math.toRadians(45.0));
    double gd22 = height / 2.0 * Math.sin(Math.toRadians(45.0));

    // The bounds join the ellipse points at 45 degrees, giving the box inscribed in it. For width
    // 200, leftX is about 29.3 and rightX about 170.7.
    leftX = width / 2.0 + 0.0 - gd21;
    rightX = width / 2.0 + gd21 - 0.0;
    topY = height / 2.0 + 0.0 - gd22;
    bottomY = height / 2.0 + gd22 - 0.0;
  }

}
