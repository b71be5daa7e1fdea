/*
 * Draws a trapezoid in the shape's actual width and height, with its top edge inset from both
 * sides by an amount set by the adjust value. computeGuides clamps the adjust and derives the
 * inset and bounds fields from the current width and height, so it has to run after sizing and
 * before getPaths or getBounds.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Adjusts: [0, 50000 * width / min(width, height)]
 *
 */
public class TrapezoidShape extends ShapeGeometry {

  private double adjust = 25000;

  private double rightX;
  private double adjustLimit;
  private double leftX;
  private double apexOffsetX;
  private double apexOffsetY;
  private double apexX;
  private double innerX;
  private double insetOffset;

  public TrapezoidShape(double adjust) {
    this();
    this.adjust = adjust;
  }

  /**
   * Create a new instance with default adjust properties.
   */
  public TrapezoidShape() {
  }

  /**
   * Create a new instance from the provided properties.
   */
  public TrapezoidShape(Map<String, Double> properties) {
    this();
    Double value;
    // Only the key "adj" is read; without it the default of 25000 stays.
    if ((value = properties.get("adj")) != null) {
      this.adjust = value;
    }
  }

  @Override
  public final Rect2 getBounds() {
    return new Rect2((int) apexOffsetX, (int) apexOffsetY, (int) apexX, (int) height);
  }

  @Override
  public final List<Path2> getPaths() {
    final List<Path2> paths = new ArrayList<Path2>();
    final Path2 path = new Path2();
    // The path runs in actual size units: it starts at the bottom-left, goes to the two top
    // points, then to the bottom-right.
    path.addCommand(new MoveTo(0f, height));
    path.addCommand(new LineTo(leftX, 0f));
    path.addCommand(new LineTo(innerX, 0f));
    path.addCommand(new LineTo(width, height));
    path.addCommand(new ClosePath());
    paths.add(path);
    return paths;
  }

  @Override
  public final void computeGuides() {

    // This is the upper clamp bound. Example: width 200 and height 100 give a minimum of 100 and a
    // limit of 100000, so an adjust of 25000 passes unchanged.
    this.adjustLimit = 50000.0 * width / Math.min(width, height);
    double adj = this.adjust;
    if (adj < 0.0) {
      adj = 0.0;
    } else if (adj > adjustLimit) {
      adj = adjustLimit;
    }

    // In the same example, apexOffsetX ≈ 16.67, apexOffsetY ≈ 8.33 and apexX ≈ 183.33, which
    // getBounds truncates to ints.
    this.apexOffsetX = width / 3.0 * adj / adjustLimit;
    this.apexOffsetY = height / 3.0 * adj / adjustLimit;

    // In the same example, leftX = 100 * 25000 / 100000 = 25, so the top edge runs from x = 25 to
    // innerX = 175.
    this.leftX = Math.min(width, height) * adj / 100000.0;
    this.insetOffset = Math.min(width, height) * adj / 200000.0;

    this.apexX = width + 0.0 - apexOffsetX;
    this.innerX = width + 0.0 - leftX;
    this.rightX = width + 0.0 - insetOffset;

  }

}
