/*
 * Outlines a band that rises from the bottom left, bends through two rounded corners along the top
 * and comes down the right side into a downward-pointing head at (leftInnerX, bottomArcY). It then
 * returns along the inner edge with two smaller arcs to (insetX, height). computeGuides clamps the
 * five adjust values in a fixed order: adjust2, adjust1, adjust3, adjust5, then adjust4, because
 * each later limit is built from values clamped before it. It then fills the fields read by
 * getPaths, and getBounds uses only width and height. Since the fields start at 0.0, computeGuides
 * must run before getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Adjusts: adj2 in [0, 25000], adj1 in [0, 2 * adj2], adj3 and adj4 limited by the
 * other adjusts, adj5 in [limit, 100000]
 *
 */
public class FiveAdjustShape extends ShapeGeometry {

  private double adjust1 = 25000;
  private double adjust2 = 25000;
  private double adjust3 = 25000;
  private double adjust4 = 43750;
  private double adjust5 = 75000;

  private double leftArcX;
  private double adjust1Limit;
  private double insetX;
  private double bottomArcY;
  private double lowerY;
  private double leftInnerX;
  private double adjust3Limit;
  private double arrowBaseY;
  private double innerX;
  private double rightArcX;
  private double innerRadiusX;
  private double centerY;
  private double rightInnerX;
  private double adjust4Limit;
  private double halfInset;
  private double adjustLimitX;
  private double innerArcY;

  public FiveAdjustShape(double adjust1, double adjust2, double adjust3, double adjust4, double adjust5) {
    this();
    this.adjust1 = adjust1;
    this.adjust2 = adjust2;
    this.adjust3 = adjust3;
    this.adjust4 = adjust4;
    this.adjust5 = adjust5;
  }

  /**
   * Create a new instance with default adjust properties.
   */
  public FiveAdjustShape() {
  }

  /**
   * Create a new instance from the provided properties.
   */
  public FiveAdjustShape(Map<String, Double> properties) {
    this();
    Double value;
    // Keys "adj1" to "adj5" are read independently; each missing key keeps its default.
    if ((value = properties.get("adj1")) != null) {
      this.adjust1 = value;
    }
    if ((value = properties.get("adj2")) != null) {
      this.adjust2 = value;
    }
    if ((value = properties.get("adj3")) != null) {
      this.adjust3 = value;
    }
    if ((value = properties.get("adj4")) != null) {
      this.adjust4 = value;
    }
    if ((value = properties.get("adj5")) != null) {
      this.adjust5 = value;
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
    path.addCommand(new MoveTo(0f, height));
    path.addCommand(new LineTo(0f, arrowBaseY));
    path.addCommand(new ArcToCommand(arrowBaseY, arrowBaseY, 10800000f, 5400000.0f));
    path.addCommand(new LineTo(leftArcX, 0f));
    path.addCommand(new ArcToCommand(arrowBaseY, arrowBaseY, 16200000f, 5400000.0f));
    path.addCommand(new LineTo(rightArcX, lowerY));
    path.addCommand(new LineTo(width, lowerY));
    path.addCommand(new LineTo(leftInnerX, bottomArcY));
    path.addCommand(new LineTo(rightInnerX, lowerY));
    path.addCommand(new LineTo(innerX, lowerY));
    path.addCommand(new LineTo(innerX, innerArcY));
    path.addCommand(new ArcToCommand(innerRadiusX, innerRadiusX, 0f, -5400000.0f));
    path.addCommand(new LineTo(innerArcY, insetX));
    path.addCommand(new ArcToCommand(innerRadiusX, innerRadiusX, 16200000f, -5400000.0f));
    path.addCommand(new LineTo(insetX, height));
    path.addCommand(new ClosePath());
    paths.add(path);
    return paths;
  }

  @Override
  public final void computeGuides() {

    double adj2 = this.adjust2;
    if (adj2 < 0.0) {
      adj2 = 0.0;
    } else if (adj2 > 25000.0) {
      adj2 = 25000.0;
    }

    // adjust1 may be at most twice adjust2, so with adjust2 25000 the cap is 50000.
    this.adjustLimitX = adj2 * 2.0 / 1.0;
    double adj1 = this.adjust1;
    if (adj1 < 0.0) {
      adj1 = 0.0;
    } else if (adj1 > adjustLimitX) {
      adj1 = adjustLimitX;
    }

    // Caps adjust3 so that adjust1 plus adjust3, scaled by the shorter side, fits within the
    // height. For a square with adjust1 25000 the cap is 75000.
    this.adjust1Limit = (100000.0 - adj1 * Math.min(width, height) / height) * height / Math.min(width, height);
    double adj3 = this.adjust3;
    if (adj3 < 0.0) {
      adj3 = 0.0;
    } else if (adj3 > adjust1Limit) {
      adj3 = adjust1Limit;
    }

    // This lower limit on adjust5 keeps lowerY, which is bottomArcY less the adjust3 height, no
    // smaller than gd0.
    this.adjust3Limit = (adj3 + adj1 - 0.0) * Math.min(width, height) / height;
    double adj5 = this.adjust5;
    if (adj5 < adjust3Limit) {
      adj5 = adjust3Limit;
    } else if (adj5 > 100000.0) {
      adj5 = 100000.0;
    }

    // gd0 is the band thickness and gd1 is half the head width, both scaled by the shorter side. A
    // 200 by 100 shape with the defaults gives gd0 = 25 and gd1 = 25.
    double gd0 = Math.min(width, height) * adj1 / 100000.0;
    double gd1 = Math.min(width, height) * adj2 / 100000.0;

    halfInset = gd0 * 1.0 / 2.0;
    // gd2 is how far the band edges sit inside the head edges. With the values above, gd2 = 25 -
    // 12.5 = 12.5, so rightArcX = 187.5.
    double gd2 = gd1 + 0.0 - halfInset;

    this.insetX = gd0;
    this.rightArcX = width + 0.0 - gd2;
    this.bottomArcY = height * adj5 / 100000.0;
    this.lowerY = bottomArcY + 0.0 - Math.min(width, height) * adj3 / 100000.0;

    // adjust4 sets the outer corner radius, and this cap keeps it within half of rightArcX and
    // within lowerY. In the example, bottomArcY = 75 and lowerY = 50, so the cap is min(93.75, 50)
    // * 100000 / 100 = 50000. The default 43750 passes, giving arrowBaseY = 43.75.
    this.adjust4Limit = Math.min(rightArcX * 1.0 / 2.0, lowerY) * 100000.0 / Math.min(width, height);
    double adj4 = this.adjust4;
    if (adj4 < 0.0) {
      adj4 = 0.0;
    } else if (adj4 > adjust4Limit) {
      adj4 = adjust4Limit;
    }

    this.arrowBaseY = Math.min(width, height) * adj4 / 100000.0;
    // The inner radius is the outer radius less the band thickness, floored at 0 so the inner arcs
    // never get a negative radius. Here it is 43.75 - 25 = 18.75.
    this.innerRadiusX  = Math.max(arrowBaseY + 0.0 - gd0, 0.0);
    this.innerArcY = gd0 + innerRadiusX - 0.0;
    // leftInnerX is the head tip, rightInnerX the head's inner base corner and innerX the inner
    // band edge: 175, 150 and 162.5 in the example.
    this.leftInnerX = width + 0.0 - gd1;
    this.rightInnerX = leftInnerX + 0.0 - gd1;
    this.innerX = rightInnerX + gd2 - 0.0;
    this.leftArcX = rightArcX + 0.0 - arrowBaseY;
    this.centerY = (insetX + innerX) / 2.0;
  }

}
