/*
 * Record for a pie slice. write reads a bounding rectangle and two points from a DataReader and
 * stores them as the geometry. draw traces the arc within the bounds, draws a line to the centre
 * of the bounds, closes the path, then fills and strokes it.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import java.io.IOException;

public class PieRecord extends ArcBaseRecord
{
  public PieRecord()
  {
    super(47, null, null, null);
  }

  public PieRecord(int type, RectF bounds, Point start, Point end)
  {
    super(type, bounds, start, end);
  }

  @Override
  public final void draw(RenderTarget renderer)
  {
    float[] arc = computeAngles(renderer);
    Path path = new Path();
    path.arcTo(bounds, arc[0], arc[1]);
    path.lineTo((bounds.left + bounds.right) / 2.f, (bounds.top + bounds.bottom) / 2.f);
    path.close();
    renderer.fillPathOnly(path);
    renderer.strokePath(path);
  }

  @Override
  public void write(DataReader r, int recLen) throws IOException
  {
    RectF b = new RectF(r.readRect());
    Point start = r.readPoint();
    Point end = r.readPoint();
    setGeometry(b, start, end);
  }
}
