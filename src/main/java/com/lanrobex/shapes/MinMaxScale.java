/*
 * Picks an axis value from a set of series: zero, the smallest getMin or the largest getMax over
 * all entries of series.series, as chosen by the mode.
 */
package com.lanrobex.shapes;

/**
 * 刻度计算
 * 
 */
public final class MinMaxScale implements ScaleCalculator {

    /** 计算比例的模型 */
    private ScaleMode mode;

    /**
     * 刻度模型
     * 
     */
    public static enum ScaleMode {
        AxisCrossesAtZero,
        Maximum,
        Minimum,
    }

    public MinMaxScale(ScaleMode mode) {
        this.mode = mode;
    }

    @Override
    public final double calculateScale(SeriesCollection series) {
        switch (mode) {
            case AxisCrossesAtZero:
                return 0.0d;

            case Minimum:
                // Starting at Double.MAX_VALUE lets the first entry replace it; mins 3, -2 and 5
                // give -2, and no entries give Double.MAX_VALUE.
                double min = Double.MAX_VALUE;
                for (int i = 0; i < series.series.size(); i++) {
                    DataPoint dp = series.series.get(i);

                    if (min > dp.getMin()) {
                        min = dp.getMin();
                    }
                }
                return min;

            case Maximum:
                // Negative MAX_VALUE is used because Double.MIN_VALUE is positive; with no entries
                // it is returned unchanged.
                double max = -Double.MAX_VALUE;
                for (int i = 0; i < series.series.size(); i++) {
                    DataPoint dp = series.series.get(i);

                    if (max < dp.getMax()) {
                        max = dp.getMax();
                    }
                }
                return max;

            default:
                throw new RuntimeException("Unreachable state");
        }
    }

}
