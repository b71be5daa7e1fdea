package com.lanrobex.shapes;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A chart data series with an optional count and per-point styles.
 */
public final class SeriesData extends DataSeries {

    IntValue2 counts;

    List<DataPointStyle> points2;
    /**
     * Builder for SeriesData objects.
     */
    public static final class Builder extends DataSeriesBuilder
    {

        public List<DataPointStyle> pointList;
        public IntValue2 scales;
        /**
         * Constructor
         *
         * @param key Record key
         * @param type Record type
         */
        public Builder(int key, int type) {
            super(key, type);
        }

        @Override
        public final DataSeries create(int key, int type) {
            return new SeriesData(key, type);
        }

        /**
         * The cast holds because create returns a SeriesData. Calling super.build() reaches the
         * parent's build, not the override below, so there is no recursion.
         */
        public final SeriesData buildSeriesData(){
            SeriesData br = (SeriesData)super.build();
            br.counts = scales;
            br.points2 = pointList;
            return br;
        }

        @Override
        public final DataSeries build(){
            return buildSeriesData();
        }


    }
    /**
     * Constructor.
     *
     * @param key Record key
     * @param type Record type
     */
    public SeriesData(int key, int type) {
        super(key, type);
    }

    /**
     * Gets the count.
     * @return the count, or 0 when none is set.
     */
    public int getCount() {
        // A missing count reads as 0, which callers treat as no shrink or push.
        return counts != null ? counts.getValue() : 0;
    }

    /**
     * find a point.
     * @param index index
     * @return DataPointStyle object.
     */
    @Nullable public DataPointStyle findPoint(final int index) {
        // Linear scan that returns the first point whose index matches. Returns null when there
        // are no points or no match.
        if (points2 != null) {
            for (final DataPointStyle point : points2) {
                if (point.index == index) {
                    return point;
                }
            }
        }
        return null;
    }

}
