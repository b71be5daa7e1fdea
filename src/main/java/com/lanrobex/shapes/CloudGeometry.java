/*
 * Draws a cloud as two paths in a fixed 43200 by 43200 frame: a closed outline of eleven
 * elliptical arcs, then eleven separate short arcs with no fill. computeGuides only scales
 * constant fractions of 21600 by the shape's width and height. getPaths reads none of those
 * fields, but getTextRect reads four of them, so computeGuides must run before getTextRect.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CloudGeometry extends ShapeGeometry2
  {
  private double leftX;
  private double rightX;
  private double bottomY;
  private double cloudRight;
  private double cloudBottom;
  private double cloudLeft;
  private double cloudTop;
  private double topY;

  @Override
  public final Rect2 getTextRect()
    {
    return new Rect2((int) cloudLeft, (int) cloudTop, (int) cloudRight, (int) cloudBottom);
    }

  @Override
  public final List<ShapePath> getPaths()
    {
    List<ShapePath> list = new ArrayList<>();

    // ======== path ========

    ShapePath p0 = new ShapePath();
    // Each path sets its own 43200 frame, so its coordinates and arc values do not depend on the
    // shape's width and height.
    p0.width = 43200.0;
    p0.height = 43200.0;
    p0.addCommand(new MoveTo(3900.0, 14370.0));
    p0.addCommand(new ArcToCommand2(6753.0, 9190.0, -11429249.0, 7426832.0));
    p0.addCommand(new ArcToCommand2(5333.0, 7267.0, -8646143.0, 5396714.0));
    p0.addCommand(new ArcToCommand2(4365.0, 5945.0, -8748475.0, 5983381.0));
    p0.addCommand(new ArcToCommand2(4857.0, 6595.0, -7859164.0, 7034504.0));
    p0.addCommand(new ArcToCommand2(5333.0, 7273.0, -4722533.0, 6541615.0));
    p0.addCommand(new ArcToCommand2(6775.0, 9220.0, -2776035.0, 7816140.0));
    p0.addCommand(new ArcToCommand2(5785.0, 7867.0, 37501.0, 6842000.0));
    p0.addCommand(new ArcToCommand2(6752.0, 9215.0, 1347096.0, 6910353.0));
    p0.addCommand(new ArcToCommand2(7720.0, 10543.0, 3974558.0, 4542661.0));
    p0.addCommand(new ArcToCommand2(4360.0, 5918.0, -16496525.0, 8804134.0));
    p0.addCommand(new ArcToCommand2(4345.0, 5945.0, -14809710.0, 9151131.0));
    p0.addCommand(new ClosePath());
    list.add(p0);

    // ======== path ========

    ShapePath p1 = new ShapePath();
    p1.extrusionOk = false;
    p1.fill = ShapePath.FillType.None;
    p1.width = 43200.0;
    p1.height = 43200.0;
    // Each MoveTo starts a new piece, so the arcs stay unjoined and the path is never closed. p0
    // leaves extrusionOk at its default, while this path sets it to false.
    p1.addCommand(new MoveTo(4693.0, 26177.0));
    p1.addCommand(new ArcToCommand2(4345.0, 5945.0, 5204520.0, 1585770.0));
    p1.addCommand(new MoveTo(6928.0, 34899.0));
    p1.addCommand(new ArcToCommand2(4360.0, 5918.0, 4416628.0, 686848.0));
    p1.addCommand(new MoveTo(16478.0, 39090.0));
    p1.addCommand(new ArcToCommand2(6752.0, 9215.0, 8257449.0, 844866.0));
    p1.addCommand(new MoveTo(28827.0, 34751.0));
    p1.addCommand(new ArcToCommand2(6752.0, 9215.0, 387196.0, 959901.0));
    p1.addCommand(new MoveTo(34129.0, 22954.0));
    p1.addCommand(new ArcToCommand2(5785.0, 7867.0, -4217541.0, 4255042.0));
    p1.addCommand(new MoveTo(41798.0, 15354.0));
    p1.addCommand(new ArcToCommand2(5333.0, 7273.0, 1819082.0, 1665090.0));
    p1.addCommand(new MoveTo(38324.0, 5426.0));
    p1.addCommand(new ArcToCommand2(4857.0, 6595.0, -824660.0, 891534.0));
    p1.addCommand(new MoveTo(29078.0, 3952.0));
    p1.addCommand(new ArcToCommand2(4857.0, 6595.0, -8950887.0, 1091722.0));
    p1.addCommand(new MoveTo(22141.0, 4720.0));
    p1.addCommand(new ArcToCommand2(4365.0, 5945.0, -9809656.0, 1061181.0));
    p1.addCommand(new MoveTo(14000.0, 5192.0));
    p1.addCommand(new ArcToCommand2(6753.0, 9190.0, -4002417.0, 739161.0));
    p1.addCommand(new MoveTo(4127.0, 15789.0));
    p1.addCommand(new ArcToCommand2(6753.0, 9190.0, 9459261.0, 711490.0));
    list.add(p1);

    return list;
    }

  @Override
  public final void computeGuides()
    {
    // Example: for 432 by 216 these give 59.54, 32.62, 341.74 and 173.37, which getTextRect
    // truncates to 59, 32, 341 and 173.
    cloudLeft = width * 2977.0 / 21600;
    cloudTop = height * 3262.0 / 21600;
    cloudRight = width * 17087.0 / 21600;
    cloudBottom = height * 17337.0 / 21600;
    leftX = width * 67.0 / 21600;

    bottomY = height * 21577.0 / 21600;
    rightX = width * 21582.0 / 21600;
    topY = height * 1235.0 / 21600;
    }
  }
