/*
 * Outlines a callout: a full-width box from lowerY down to the bottom edge, with an upward arrow
 * rising from its top to a point at the top centre. computeGuides clamps the adjust values in the
 * order adjust2, adjust1, adjust3, adjust4, because adjust1's cap comes from the clamped adjust2
 * and adjust4's cap from the clamped adjust3. It then sets the coordinates read by getPaths;
 * getBounds returns the box. computeGuides must run before either getter.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Adjusts: [0, 2 * adj2], [0, 50000 * width / min(width, height)],
 * [0, 100000 * height / min(width, height)], [0, 100000 - adj3 * min(width, height) / height]
 *
 */
public class UpArrowCalloutShape extends ShapeGeometry {

  /**
   * Default adjust values, used for any key the map constructor does not find.
   */
  private double adjust1 = 25000;
  private double adjust2 = 25000;
  private double adjust3 = 25000;
  private double adjust4 = 64977;

  private double leftX;
  private double notchDepth;
  private double limitY;
  private double leftInnerX;
  private double adjust4Limit;
  private double adjustLimit;
  private double limitX;
  private double rightX;
  private double rightInnerX;
  private double lowerY;

  public UpArrowCalloutShape(double adjust1, double adjust2, double adjust3, double adjust4) {
    this();
    this.adjust1 = adjust1;
    this.adjust2 = adjust2;
    this.adjust3 = adjust3;
    this.adjust4 = adjust4;
  }

  /**
   * Create a new instance with default adjust properties.
   */
  public UpArrowCalloutShape() {
  }

  /**
   * Create a new instance from the provided properties.
   */
  public UpArrowCalloutShape(Map<String, Double> properties) {
    this();
    Double value;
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
  }

  @Override
  public final Rect2 getBounds() {
    return new Rect2(0, (int) lowerY, (int) width, (int) height);
  }

  @Override
  public final List<Path2> getPaths() {
    final List<Path2> paths = new ArrayList<Path2>();
    final Path2 path = new Path2();
    path.addCommand(new MoveTo(0f, lowerY));
    path.addCommand(new LineTo(leftX, lowerY));
    path.addCommand(new LineTo(leftX, notchDepth));
    path.addCommand(new LineTo(leftInnerX, notchDepth));
    path.addCommand(new LineTo(width / 2f, 0f));
    path.addCommand(new LineTo(rightInnerX, notchDepth));
    path.addCommand(new LineTo(rightX, notchDepth));
    path.addCommand(new LineTo(rightX, lowerY));
    path.addCommand(new LineTo(width, lowerY));
    path.addCommand(new LineTo(width, height));
    path.addCommand(new LineTo(0f, height));
    path.addCommand(new ClosePath());
    paths.add(path);
    return paths;
  }

  @Override
  public final void computeGuides() {

    // This cap keeps the head inside the width: at the cap, gd0 equals width / 2, so leftInnerX is
    // 0.
    this.limitX = 50000.0 * width / Math.min(width, height);
    double adj2 = this.adjust2;
    if (adj2 < 0.0) {
      adj2 = 0.0;
    } else if (adj2 > limitX) {
      adj2 = limitX;
    }

    // The stem can be at most as wide as the head. Because gd1 divides by 200000 and gd0 by
    // 100000, adjust1 at 2 * adjust2 makes gd1 equal gd0.
    this.adjustLimit = adj2 * 2.0 / 1.0;
    double adj1 = this.adjust1;
    if (adj1 < 0.0) {
      adj1 = 0.0;
    } else if (adj1 > adjustLimit) {
      adj1 = adjustLimit;
    }

    // At this cap, notchDepth equals height, since the shorter side * (100000 * height / shorter
    // side) / 100000 = height.
    this.limitY = 100000.0 * height / Math.min(width, height);
    double adj3 = this.adjust3;
    if (adj3 < 0.0) {
      adj3 = 0.0;
    } else if (adj3 > limitY) {
      adj3 = limitY;
    }

    // adjust4 is the box height as a share of height, and the cap keeps lowerY at or below
    // notchDepth, so the stem length stays non-negative. For a 200 by 100 shape with adjust3
    // 25000, notchDepth is 25 and the cap is 75000, so lowerY cannot rise above 25.
    this.adjust4Limit = 100000.0 - adj3 * Math.min(width, height) / height;
    double adj4 = this.adjust4;
    if (adj4 < 0.0) {
      adj4 = 0.0;
    } else if (adj4 > adjust4Limit) {
      adj4 = adjust4Limit;
    }

    double gd0 = Math.min(width, height) * adj2 / 100000.0;
    double gd1 = Math.min(width, height) * adj1 / 200000.0;

    // The arrow's x values mirror around width / 2. For 200 by 100 with the defaults, gd0 = 25 and
    // gd1 = 12.5, giving head corners at 75 and 125 and stem edges at 87.5 and 112.5.
    leftInnerX = width / 2.0 + 0.0 - gd0;
    leftX = width / 2.0 + 0.0 - gd1;
    rightX = width / 2.0 + gd1 - 0.0;
    rightInnerX = width / 2.0 + gd0 - 0.0;

    notchDepth = Math.min(width, height) * adj3 / 100000.0;

    double gd2 = height * adj4 / 100000.0;

    lowerY = height + 0.0 - gd2;
  }

}
