package com.lanrobex.shapes;

/**
 * ChartValues class, holding the number of data points in the chart group.
 */
public class ChartValues extends ChartObject
{
    /**
     * Builder for ChartValues objects.
     */
    public static final class Builder extends ChartObject.Builder
    {
        public IntValue2 values;
        /**
         * Constructor
         *
         * @param key Record key
         * @param recordName Record name
         */
        public Builder(CompositeKey key, String recordName) {
            super(key, recordName);
        }

        @Override
        protected final Shape createShape(DocumentContext2 documentContext, CompositeKey key, String recordName) {
            return new ChartValues(documentContext, key, recordName);
        }

        public final ChartValues buildValues(DocumentContext2 documentContext){
            // Uses the parent builder's buildWithStyle, which copies style, and then copies the
            // count. Calling this class's override instead would recurse.
            ChartValues cv = (ChartValues) super.buildWithStyle(documentContext);
            cv.values = values;
            return cv;
        }

        @Override
        public final ChartObject buildWithStyle(DocumentContext2 documentContext){
           // Routes buildShape, by way of ChartObject.Builder, through buildValues, so the value
           // count is always copied.
           return buildValues(documentContext);
        }
    }

    private IntValue2 values;
    /**
     * Constructor
     *
     * @param documentContext Document context
     * @param key Record key
     * @param recordName Record name
     */
    public ChartValues(DocumentContext2 documentContext, CompositeKey key, String recordName) {
        super(documentContext, key, recordName);
    }
    /**
     * Gets count.
     * @return the count
     */
    public final int getCount(){
        return values != null ? values.getValue() : 0;
    }


}
