/*
 * Reads an offset point in write and, in draw, moves the canvas's current clip bounds by that
 * point and clips the render target to the moved rectangle.
 */
package com.lanrobex.shapes;

import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public final class ClipOffsetOp extends SerializableElement
{
  private Point origin;
  
  public ClipOffsetOp()
  {
    super(26);
  }
  
  @Override
  public void draw(RenderTarget target)
  {
    // origin is null until write has run.
    Rect oldClip = target.getCanvas().getClipBounds();
    oldClip.offset(this.origin.x, this.origin.y);
    target.clipRect(oldClip);
  }
  
  @Override
  public void write(DataReader reader, int version)
    throws IOException
  {
    this.origin = reader.readPoint(false);
  }
}
