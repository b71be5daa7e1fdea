/*
 * Fills the render target's current clip path with the target's fill type, then clears the clip;
 * with no clip path nothing is drawn.
 */
package com.lanrobex.shapes;

import android.graphics.Path;

import java.io.IOException;

public final class PathFillOperation extends SerializableElement
{
   public PathFillOperation() 
   {
      super(62);
   }

   @Override
   public final void draw(RenderTarget target)
   {
     Path path;
     if ((path = target.getClipPath()) != null) {
       path.setFillType(target.getFillType());
       target.drawPath(path, true);
       target.clipPath((Path)null);
     }
   }

   @Override
   public final void write(DataReader reader, int flag) 
      throws IOException
   {
        // The rect is read and discarded, which only advances the reader.
        reader.readRect();
   }
}
