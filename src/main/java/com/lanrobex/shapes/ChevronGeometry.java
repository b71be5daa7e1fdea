/*
 * Builds a six-point chevron whose notch depth comes from "adj" (default 50000), read in 100000ths
 * of the shorter side, so 50000 is half of it. computeGuides turns that value into the inset and
 * the text bounds. getPaths and getTextRect only read those fields, so computeGuides must run
 * first or every point is zero.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChevronGeometry extends ShapeGeometry2
  {
  private double inset;
  private double insetX;
  private double innerRight;
  private double rightX;
  private double midX;
  private double maxAdjust;
  private double adjust = 50000;

  public ChevronGeometry(double adjust)
    {
    this();
    this.adjust = adjust;
    }

  public ChevronGeometry()
    {
    }

  public ChevronGeometry(Map<String, Double> parameters)
    {
    this();
    Double paramValue;
    // A map without "adj" leaves the default of 50000, and other keys are ignored.
    if ((paramValue = parameters.get("adj")) != null)
      {
      this.adjust = paramValue;
      }

    }

  @Override
  public final Rect2 getTextRect()
    {
    return new Rect2((int) insetX, 0, (int) rightX, (int) height);
    }

  @Override
  public final List<ShapePath> getPaths()
    {
    List<ShapePath> list = new ArrayList<>();

    // ======== path ========

    ShapePath p0 = new ShapePath();
    p0.addCommand(new MoveTo(0.0, 0.0));
    p0.addCommand(new LineTo(innerRight, 0.0));
    p0.addCommand(new LineTo(width, height / 2.0));
    p0.addCommand(new LineTo(innerRight, height));
    p0.addCommand(new LineTo(0.0, height));
    p0.addCommand(new LineTo(inset, height / 2.0));
    p0.addCommand(new ClosePath());
    list.add(p0);

    return list;
    }

  @Override
  public final void computeGuides()
    {
    // Clamp the adjust value to [0, maxAdjust]
    maxAdjust = 100000.0 * width / Math.min(width, height);
    double tmpAdjust = adjust;
    if (tmpAdjust < 0)
      {
      tmpAdjust = 0;
      }
    else if (tmpAdjust > maxAdjust)
      {
      tmpAdjust = maxAdjust;
      }
    inset = Math.min(width, height) * tmpAdjust / 100000.0;

    innerRight = width + 0.0 - inset;

    midX = innerRight * 1.0 / 2.0;
    // The text rectangle spans the whole width when the notch reaches past the tip
    double textSpan = innerRight + 0.0 - inset;
    // Example: adj 200000 on 200 by 100 gives an inset of 200 and innerRight 0, so textSpan is
    // -200 and the text rectangle becomes 0 to 200.
    insetX = textSpan > 0.0 ? inset : 0;
    rightX = textSpan > 0.0 ? innerRight : width;
    }
  }
