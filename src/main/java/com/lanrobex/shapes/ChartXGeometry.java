/*
 * Draws a box with an X through it as two paths in a fixed 10 by 10 frame: first the two unfilled
 * diagonals, then the closed outline with its stroke turned off. No guides are computed, so
 * neither the shape's size nor the order of calls changes the result.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ChartXGeometry extends ShapeGeometry2
  {
  @Override
  public final Rect2 getTextRect()
    {
    // Returns null rather than an empty rectangle, so this shape gives callers no text area at
    // all.
    return null;
    }

  @Override
  public final List<ShapePath> getPaths()
    {
    List<ShapePath> list = new ArrayList<>();

    // ======== path ========

    ShapePath p0 = new ShapePath();
    p0.extrusionOk = false;
    p0.fill = ShapePath.FillType.None;
    p0.width = 10.0;
    p0.height = 10.0;

    // Two diagonals crossing the box
    p0.addCommand(new MoveTo(0.0, 0.0));
    p0.addCommand(new LineTo(10.0, 10.0));
    p0.addCommand(new MoveTo(0.0, 10.0));
    p0.addCommand(new LineTo(10.0, 0.0));
    list.add(p0);


    // ======== path ========

    ShapePath p1 = new ShapePath();
    p1.width = 10.0;
    p1.height = 10.0;
    p1.stroke = false;

    // Closed outline of the box, not stroked
    p1.addCommand(new MoveTo(0.0, 0.0));
    p1.addCommand(new LineTo(0.0, 10.0));
    p1.addCommand(new LineTo(10.0, 10.0));
    p1.addCommand(new LineTo(10.0, 0.0));
    p1.addCommand(new ClosePath());
    list.add(p1);

    return list;
    }

  @Override
  public final void computeGuides()
    {
    }
  }
