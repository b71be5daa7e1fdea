/*
 * Declares how an axis scale turns a series collection into a value range with major and minor
 * tick iterators. The range is either free or pinned at a given minimum, a given maximum, or both.
 * Enums give the scale direction, label placement and tick-mark placement.
 */
package com.lanrobex.shapes;

import java.util.Iterator;

public abstract interface AxisScaling {
   public abstract AxisScaling.ScaleMode getMode();

   public abstract AxisScaling.AxisRange getRange(SeriesCollection series);

   public abstract AxisScaling.AxisRange getRangeFromMin(SeriesCollection series, double min);

   public abstract AxisScaling.AxisRange getRangeFromMax(SeriesCollection series, double max);

   public abstract AxisScaling.AxisRange getRangeBetween(SeriesCollection series, double min, double max);

   public static enum ScaleMode {
      MinMax,
      MaxMin;
   }

   public static enum LabelPosition {
      None,
      NextTo,
      High,
      Low;
   }

   public static enum TickMarkPosition {
      None,
      Cross,
      In,
      Out;
   }

   public abstract interface AxisRange {
      double getMinimum();

      double getMaximum();

      Iterator<Double> getTicks();

      Iterator<Double> getMinorTicks();
   }
}
