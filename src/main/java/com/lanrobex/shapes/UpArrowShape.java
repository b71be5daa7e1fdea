/*
 * Outlines an upward arrow: a triangular head from the top centre down to bottomY across the full
 * width, above a centred stem that reaches the bottom edge. computeGuides clamps adjust1 (stem
 * width) to [0, 100000] and adjust2 (head depth) to a cap that scales with height over the shorter
 * side. It then sets the fields that getPaths and getBounds read, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Adjusts: [0, 100000], [0, 100000 * height / min(width, height)]
 *
 */
public class UpArrowShape extends ShapeGeometry {

  private double adjust1 = 50000;
  private double adjust2 = 50000;

  private double rightX;
  private double bottomY;
  private double adjustLimit;
  private double innerY;
  private double leftX;

  public UpArrowShape(double adjust1, double adjust2) {
    this();
    this.adjust1 = adjust1;
    this.adjust2 = adjust2;
  }

  /**
   * Create a new instance with default adjust properties.
   */
  public UpArrowShape() {
  }

  /**
   * Create a new instance from the provided properties.
   */
  public UpArrowShape(Map<String, Double> properties) {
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
    return new Rect2((int) leftX, (int) innerY, (int) rightX, (int) height);
  }

  @Override
  public final List<Path2> getPaths() {
    final List<Path2> paths = new ArrayList<Path2>();
    final Path2 path = new Path2();
    path.addCommand(new MoveTo(0f, bottomY));
    path.addCommand(new LineTo(leftX, bottomY));
    path.addCommand(new LineTo(leftX, height));
    path.addCommand(new LineTo(rightX, height));
    path.addCommand(new LineTo(rightX, bottomY));
    path.addCommand(new LineTo(width, bottomY));
    path.addCommand(new LineTo(width / 2f, 0f));
    path.addCommand(new ClosePath());
    paths.add(path);
    return paths;
  }

  @Override
  public final void computeGuides() {

    // At this cap bottomY reaches height exactly: the shorter side * (100000 * height / shorter
    // side) / 100000 = height.
    this.adjustLimit = 100000.0 * height / Math.min(width, height);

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

    double gd0 = Math.min(width, height) * adj2 / 100000.0;

    this.bottomY = 0.0 + gd0;

    // Adjust1 100000 makes the stem full width. For width 200 and adjust1 50000 the stem runs from
    // 50 to 150.
    double gd1 = width * adj1 / 200000.0;

    this.leftX = width / 2.0 + 0.0 - gd1;
    this.rightX = width / 2.0 + gd1 - 0.0;

    // innerY is where the head's slanted side crosses the stem edge leftX, and getBounds uses it
    // as the top. A zero-width stem gives innerY = 0, the apex, and a full-width stem gives innerY
    // = bottomY.
    double gd2 = leftX * gd0 / (width / 2.0);

    this.innerY = bottomY - gd2 - 0.0;
  }

}
