/*
 * Turns raster bytes into a text label in two-byte units; when no label has been set the bytes are
 * decoded as little-endian UTF-16.
 */
package com.lanrobex.shapes;

import java.io.UnsupportedEncodingException;

public final class Utf16String extends RasterData {
   @Override
   protected final int unitSize() {
      return 2;
   }

   @Override
   public final String getLabel() {
      String label;
      if(super.getLabel() == null) {
         try {
            label = new String(this.pixels, "UTF-16LE");
         } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset if UTF-16LE is reported unsupported.
            label = new String(this.pixels);
         }
      } else {
         label = super.getLabel();
      }

      return label;
   }
}
