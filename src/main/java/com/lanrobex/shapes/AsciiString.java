/*
 * Turns raster bytes into a text label: each unit is one byte, and when no label has been set the
 * bytes are decoded as US-ASCII.
 */
package com.lanrobex.shapes;

import java.io.UnsupportedEncodingException;

public final class AsciiString extends RasterData {
   @Override
   protected final int unitSize() {
      return 1;
   }

   @Override
   public final String getLabel() {
      if(super.getLabel() == null) {
         try {
            return new String(this.pixels, "US-ASCII");
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }
      }

      return super.getLabel();
   }
}
