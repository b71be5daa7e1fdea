/*
 * Outlines a callout: a full-width box between upperY and lowerY, centred on height / 2, with an
 * upward arrow above it and a mirrored downward arrow below. Both arrows share the same stem and
 * head x values. computeGuides clamps the adjust values in the order adjust2, adjust1, adjust3,
 * adjust4, because adjust1 is capped by the clamped adjust2 and adjust4 by the clamped adjust3. It
 * then fills the fields that getPaths and getBounds read, and getBounds returns the box.
 * computeGuides must run before the getters, since every coordinate field starts at 0.0.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Adjusts: [0, 2 * adj2], [0, 50000 * width / min(width, height)],
 * [0, 50000 * height / min(width, height)], [0, 100000 - adj3 * min(width, height) / (height / 2)]
 *
 */
public class UpDownArrowCalloutShape extends ShapeGeometry {

  private double adjust1 = 25000;
  private double adjust2 = 25000;
  private double adjust3 = 25000;
  private double adjust4 = 48123;

  private double leftX;
  private double notchDepth;
  private double adjustLimitY;
  private double leftInnerX;
  private double adjustLimit;
  private double adjust4Limit;
  private double adjustLimitX;
  private double lowerY;
  private double rightInnerX;
  private double rightX;
  private double bottomInnerY;
  private double upperY;

  public UpDownArrowCalloutShape(double adjust1, double adjust2, double adjust3, double adjust4) {
    this();
    this.adjust1 = adjust1;
    this.adjust2 = adjust2;
    this.adjust3 = adjust3;
    this.adjust4 = adjust4;
  }

  /**
   * Create a new instance with default adjust properties.
   */
  public UpDownArrowCalloutShape() {
  }

  /**
   * Create a new instance from the provided properties.
   */
  public UpDownArrowCalloutShape(Map<String, Double> properties) {
    this();
    Double value;
    // Keys "adj1" to "adj4" are read independently; each missing key keeps its default.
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
    return new Rect2(0, (int) upperY, (int) width, (int) lowerY);
  }

  @Override
  public final List<Path2> getPaths() {
    final List<Path2> paths = new ArrayList<Path2>();
    final Path2 path = new Path2();
    path.addCommand(new MoveTo(0f, upperY));
    path.addCommand(new LineTo(leftX, upperY));
    path.addCommand(new LineTo(leftX, notchDepth));
    path.addCommand(new LineTo(leftInnerX, notchDepth));
    path.addCommand(new LineTo(width / 2f, 0f));
    path.addCommand(new LineTo(rightInnerX, notchDepth));
    path.addCommand(new LineTo(rightX, notchDepth));
    path.addCommand(new LineTo(rightX, upperY));
    path.addCommand(new LineTo(width, upperY));
    path.addCommand(new LineTo(width, lowerY));
    path.addCommand(new LineTo(rightX, lowerY));
    path.addCommand(new LineTo(rightX, bottomInnerY));
    path.addCommand(new LineTo(rightInnerX, bottomInnerY));
    path.addCommand(new LineTo(width / 2f, height));
    path.addCommand(new LineTo(leftInnerX, bottomInnerY));
    path.addCommand(new LineTo(leftX, bottomInnerY));
    path.addCommand(new LineTo(leftX, lowerY));
    path.addCommand(new LineTo(0f, lowerY));
    path.addCommand(new ClosePath());
    paths.add(path);
    return paths;
  }

  @Override
  public final void computeGuides() {

    // This cap keeps both heads inside the width: at the cap, gd0 equals width / 2.
    this.adjustLimit = 50000.0 * width / Math.min(width, height);
    double adj2 = this.adjust2;
    if (adj2 < 0.0) {
      adj2 = 0.0;
    } else if (adj2 > adjustLimit) {
      adj2 = adjustLimit;
    }

    // adjust1 at most 2 * adjust2 keeps the stem no wider than the head, because gd1 divides by
    // 200000 where gd0 divides by 100000.
    this.adjustLimitX = adj2 * 2.0 / 1.0;
    double adj1 = this.adjust1;
    if (adj1 < 0.0) {
      adj1 = 0.0;
    } else if (adj1 > adjustLimitX) {
      adj1 = adjustLimitX;
    }

    // This cap makes notchDepth at most height / 2, so the two heads can meet in the middle but
    // cannot overlap.
    this.adjustLimitY = 50000.0 * height / Math.min(width, height);
    double adj3 = this.adjust3;
    if (adj3 < 0.0) {
      adj3 = 0.0;
    } else if (adj3 > adjustLimitY) {
      adj3 = adjustLimitY;
    }

    // adjust4 is the box height as a share of height. The cap keeps upperY at or below notchDepth
    // and lowerY at or above bottomInnerY. For 200 by 100 with adjust3 25000, notchDepth is 25 and
    // the cap is 100000 - 25000 * 100 / 50 = 50000, which gives upperY = 50 - 25 = 25 at the cap.
    this.adjust4Limit = 100000.0 - adj3 * Math.min(width, height) / (height / 2.0);
    double adj4 = this.adjust4;
    if (adj4 < 0.0) {
      adj4 = 0.0;
    } else if (adj4 > adjust4Limit) {
      adj4 = adjust4Limit;
    }

    // For 200 by 100 with the defaults, gd0 = 25 and gd1 = 12.5, giving head corners at 75 and 125
    // and stem edges at 87.5 and 112.5 for both arrows.
    double gd0 = Math.min(width, height) * adj2 / 100000.0;
    double gd1 = Math.min(width, height) * adj1 / 200000.0;

    leftInnerX = width / 2.0 + 0.0 - gd0;
    leftX = width / 2.0 + 0.0 - gd1;
    rightX = width / 2.0 + gd1 - 0.0;
    rightInnerX = width / 2.0 + gd0 - 0.0;

    notchDepth = Math.min(width, height) * adj3 / 100000.0;

    // The lower head mirrors the upper one: its base sits notchDepth above the bottom edge.
    bottomInnerY = height + 0.0 - notchDepth;

    // Dividing by 200000 splits the box height evenly above and below height / 2. The default
    // 48123 on a 200 by 100 shape gives upperY of about 25.94 and lowerY of about 74.06.
    double gd2 = height * adj4 / 200000.0;

    upperY = height / 2.0 + 0.0 - gd2;
    lowerY = height / 2.0 + gd2 - 0.0;

  }

}
