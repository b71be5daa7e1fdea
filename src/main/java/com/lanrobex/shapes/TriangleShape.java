/*
 * Describes a triangle whose base runs along the bottom edge and whose apex sits on the top edge.
 * The apex's horizontal position is set by the single adjust value, clamped to [0, 100000].
 * computeGuides derives the apex and bounds coordinates read by getPaths and getBounds, so it must
 * run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Adjusts: [0, 100000]
 *
 */
public class TriangleShape extends ShapeGeometry {

  private double adjust = 50000;

  private double rightX;
  private double apexX;
  private double leftX;

  public TriangleShape(double adjust) {
    this();
    this.adjust = adjust;
  }

  /**
   * Create a new instance with default adjust properties.
   */
  public TriangleShape() {
  }

  /**
   * Create a new instance from the provided properties.
   */
  public TriangleShape(Map<String, Double> properties) {
    this();
    Double value;
    if ((value = properties.get("adj")) != null) {
      this.adjust = value;
    }
  }

  @Override
  public final Rect2 getBounds() {
    // The box runs from the midpoint of the left side to the midpoint of the right side, covering
    // the lower half of the height.
    return new Rect2((int) apexX, (int) (height / 2f), (int) rightX, (int) height);
  }

  @Override
  public final List<Path2> getPaths() {
    final List<Path2> paths = new ArrayList<Path2>();
    final Path2 path = new Path2();
    path.addCommand(new MoveTo(0f, height));
    path.addCommand(new LineTo(leftX, 0f));
    path.addCommand(new LineTo(width, height));
    path.addCommand(new ClosePath());
    paths.add(path);
    return paths;
  }

  @Override
  public final void computeGuides() {

    double adj = this.adjust;
    if (adj < 0f) {
      adj = 0f;
    } else if (adj > 100000f) {
      adj = 100000f;
    }

    // Adjust 0 puts the apex at the left corner and 100000 at the right. For width 200 and adjust
    // 50000, leftX is 100, apexX 50 and rightX 150.
    this.leftX = width * adj / 100000.0;
    this.apexX = width * adj / 200000.0;
    this.rightX = apexX + width / 2.0 - 0.0;
  }

}
