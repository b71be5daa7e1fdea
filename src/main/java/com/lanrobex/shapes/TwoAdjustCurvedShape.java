/*
 * Outlines a curved stalk that starts at the bottom-left corner and ends in an arrowhead near the
 * top right, drawn with two quadratic curves and four straight segments. computeGuides clamps
 * adjust1 to [1, 75000] and adjust2 to a cap that grows with width, then derives every point that
 * getPaths reads. getBounds uses only width and height.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Adjusts: [1, 75000], [0, 70000 * width / min(width, height)]
 *
 */
public class TwoAdjustCurvedShape extends ShapeGeometry {

  private double adjust1 = 25000;
  private double adjust2 = 16667;

  private double tipX;
  private double midX;
  private double rightX;
  private double upperY;
  private double topY;
  private double midY;
  private double innerY;
  private double notchY;
  private double lowerY;
  private double notchX;
  private double leftX;
  private double tipY;
  private double adjustLimit;

  public TwoAdjustCurvedShape(double adjust1, double adjust2) {
    this();
    this.adjust1 = adjust1;
    this.adjust2 = adjust2;
  }

  /**
   * Create a new instance with default adjust properties.
   */
  public TwoAdjustCurvedShape() {
  }

  /**
   * Create a new instance from the provided properties.
   */
  public TwoAdjustCurvedShape(Map<String, Double> properties) {
    this();
    Double value;
    if ((value = properties.get("adj1")) != null) {
      this.adjust1 = value;
    }
    if ((value = properties.get("adj2")) != null) {
      this.adjust2 = value;
    }
  }

  @Override
  public final Rect2 getBounds() {
    return new Rect2(0, 0, (int) width, (int) height);
  }

  @Override
  public final List<Path2> getPaths() {
    final List<Path2> paths = new ArrayList<Path2>();
    final Path2 path = new Path2();
    path.addCommand(new MoveTo(0.0, height));
    path.addCommand(new QuadBezToCommand(notchX, notchY, topY, upperY));
    path.addCommand(new LineTo(leftX, 0));
    path.addCommand(new LineTo(width, innerY));
    path.addCommand(new LineTo(rightX, lowerY));
    path.addCommand(new LineTo(midX, midY));
    path.addCommand(new QuadBezToCommand(tipX, tipY, 0f, height));
    path.addCommand(new ClosePath());
    paths.add(path);
    return paths;
  }

  @Override
  public final void computeGuides() {

    double adj1 = this.adjust1;
    if (adj1 < 1) {
      adj1 = 1;
    } else if (adj1 > 75000) {
      adj1 = 75000;
    }

    // A 200 by 100 shape caps adjust2 at 140000; a square caps it at 70000.
    this.adjustLimit = 70000.0 * width / Math.min(width, height);
    double adj2 = this.adjust2;
    if (adj2 < 0) {
      adj2 = 0;
    } else if (adj2 > adjustLimit) {
      adj2 = adjustLimit;
    }

    // gd0 is the vertical gap between the stalk's two ends at the head (midY less upperY). gd1 is
    // how far in from the right edge the upper curve ends.
    double gd0 = height * adj1 / 100000.0;
    double gd1 = Math.min(width, height) * adj2 / 100000.0;

    topY = width + 0.0 - gd1;
    upperY = 0.0 + Math.min(width, height) / 8.0 - 0.0;

    // gd2 is the sideways shift over a height of the shorter side / 8, and gd3 the shift over gd0,
    // both at the same fixed angle. As a result leftX, topY, midX and rightX, taken at heights 0,
    // upperY, midY and lowerY, lie on one slanted line.
    double gd2 = Math.min(width, height) / 8.0 * Math.tan(Math.toRadians(6.428571428571429));
    leftX = topY + 0.0 - gd2;
    double gd3 = gd0 * Math.tan(Math.toRadians(6.428571428571429));
    midY = upperY + gd0 - 0.0;
    midX = topY + gd3 - 0.0;
    rightX = midX + gd2 - 0.0;
    lowerY = midY + Math.min(width, height) / 8.0 - 0.0;

    double gd4 = lowerY + 0.0 - 0.0;
    // The point on the right edge sits at half of lowerY, raised by a twentieth of the height. For
    // 200 by 100 with the defaults, lowerY is 50 and innerY is 20.
    innerY = 0.0 + gd4 * 1.0 / 2.0 - height * 1.0 / 20.0;

    // The curve control points are fixed fractions of the size: (width / 6, height / 3) for the
    // upper curve and (width / 4, midY + height / 12) for the lower one.
    double gd5 = height / 6.0 * 1.0 / 1.0;
    notchY = height / 6.0 + gd5 - 0.0;
    notchX = width / 6.0;

    double gd6 = height / 6.0 * 1.0 / 2.0;
    tipY = midY + gd6 - 0.0;
    tipX = width / 4.0;
  }

}
