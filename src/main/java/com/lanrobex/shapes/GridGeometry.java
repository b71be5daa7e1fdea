/*
 * Exposes grid positions: the overall bounds, both axes, the origin, and cell, row, column and
 * point lookups by x and y index, all annotated non-null except getPoint.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

public abstract interface GridGeometry {
   @Nonnull
   PropertyReference getBounds();

   @Nonnull
   FillSpec getXAxis();

   @Nonnull
   FillSpec getYAxis();

   @Nonnull
   FillSpec getOrigin();

   @Nonnull
   FillSpec getCell(int x, int y);

   @Nonnull
   PropertyReference getRow(int x, int y);

   @Nonnull
   PropertyReference getColumn(int x, int y);

   FillSpec getPoint(int x, int y);
}
