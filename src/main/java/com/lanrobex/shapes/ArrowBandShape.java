/*
 * Outlines an arrow pointing both up and down: a triangular head from the top centre down to
 * insetY, a mirrored head from lowerY to the bottom centre, and a vertical band between leftX and
 * rightX joining them. computeGuides clamps the two adjust values and turns them, with width and
 * height, into the coordinate fields that getPaths and getBounds read. It must therefore run after
 * the size is set and before either getter, because until then every coordinate field is still
 * 0.0.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Adjusts: [0, 100000], [0, 50000 * height / min(width, height)]
 *
 */
public class ArrowBandShape extends ShapeGeometry {

  /**
   * Default adjust values. The constructors may replace them, but computeGuides clamps local
   * copies and leaves these fields as given.
   */
  private double adjust1 = 50000;
  private double adjust2 = 50000;

  private double leftX;
  private double lowerY;
  private double adjustLimit;
  private double rightInnerX;
  private double rightX;
  private double leftInnerX;
  private double insetY;

  public ArrowBandShape(double adjust1, double adjust2) {
    this();
    this.adjust1 = adjust1;
    this.adjust2 = adjust2;
  }

  /**
   * Create a new instance with default adjust properties.
   */
  public ArrowBandShape() {
  }

  /**
   * Create a new instance from the provided properties.
   */
  public ArrowBandShape(Map<String, Double> properties) {
    this();
    Double value;
    // Only the "adj1" and "adj2" keys are read; a missing key keeps the default above.
    if ((value = properties.get("adj1")) != null) {
      this.adjust1 = value;
    }
    if ((value = properties.get("adj2")) != null) {
      this.adjust2 = value;
    }
  }

  @Override
  public final Rect2 getBounds() {
    return new Rect2((int) leftX, (int) leftInnerX, (int) rightX, (int) rightInnerX);
  }

  @Override
  public final List<Path2> getPaths() {
    final List<Path2> paths = new ArrayList<Path2>();
    final Path2 path = new Path2();
    path.addCommand(new MoveTo(0f, insetY));
    path.addCommand(new LineTo(width / 2f, 0f));
    path.addCommand(new LineTo(width, insetY));
    path.addCommand(new LineTo(rightX, insetY));
    path.addCommand(new LineTo(rightX, lowerY));
    path.addCommand(new LineTo(width, lowerY));
    path.addCommand(new LineTo(width / 2f, height));
    path.addCommand(new LineTo(0f, lowerY));
    path.addCommand(new LineTo(leftX, lowerY));
    path.addCommand(new LineTo(leftX, insetY));
    path.addCommand(new ClosePath());
    paths.add(path);
    return paths;
  }

  @Override
  public final void computeGuides() {

    // For a 200 by 100 shape the shorter side is 100, so adjust2 is capped at 50000. For 100 by
    // 200 the cap doubles to 100000, which lets each head reach the vertical middle.
    this.adjustLimit = 50000.0 * height / Math.min(width, height);

    double adj1 = this.adjust1;
    if (adj1 < 0.0) {
      adj1 = 0.0;
    } else if (adj1 > 100000.0) {
      adj1 = 100000.0;
    }

    double adj2 = this.adjust2;
    if (adj2 < 0.0) {
      adj2 = 0.0;
    } else if (adj2 > adjustLimit) {
      adj2 = adjustLimit;
    }

    // gd0 is the depth of each head: a 200 by 100 shape with adjust2 50000 gives 100 * 50000 /
    // 100000 = 50, so insetY and lowerY are both 50.
    double gd0 = Math.min(width, height) * adj2 / 100000.0;

    this.insetY = 0.0 + gd0;

    this.lowerY = height + 0.0 - gd0;

    // gd1 is half the band width: adjust1 100000 gives width / 2, which puts leftX at 0 and rightX
    // at width.
    double gd1 = width * adj1 / 200000.0;

    this.leftX = width / 2.0 + 0.0 - gd1;
    this.rightX = width / 2.0 + gd1 - 0.0;

    // leftInnerX and rightInnerX are y values: where the upper and lower heads' slanted sides
    // cross the line x = leftX. getBounds uses them as its top and bottom.
    double gd2 = leftX * gd0 / (width / 2.0);

    this.leftInnerX = insetY + 0.0 - gd2;
    this.rightInnerX = lowerY + gd2 - 0.0;

  }

}
