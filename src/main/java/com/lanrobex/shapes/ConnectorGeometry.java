/*
 * Describes a connector: its angle and axis range for a series collection, its flip flags, and
 * optional start and end points located on a grid geometry.
 */
package com.lanrobex.shapes;

import javax.annotation.Nullable;

public abstract interface ConnectorGeometry {
   double getAngle(SeriesCollection series);

   boolean isFlipHorizontal();

   @Nullable
   FillSpec getStartPoint(GridGeometry grid);

   boolean isFlipVertical();

   @Nullable
   FillSpec getEndPoint(GridGeometry grid);

   AxisScaling.AxisRange getAxisRange(SeriesCollection series);

   public static enum Side {
      Left,
      Top,
      Right,
      Bottom;
   }
}
