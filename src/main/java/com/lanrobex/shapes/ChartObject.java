package com.lanrobex.shapes;

/**
 * The type Chart object.
 */
public class ChartObject extends ChartModel
{
    /**
     * Builder for ChartObject objects.
     *
     * @param <T> the type parameter
     */
    public abstract static class Builder<T extends ChartObject> extends ChartModelBuilder
    {

        public BooleanValue style;
        /**
         * Constructor
         *
         * @param key Record key
         * @param recordName Record name
         */
        public Builder(CompositeKey key, String recordName) {
            super(key, recordName);
        }


        @SuppressWarnings("unchecked")
        public T buildWithStyle(DocumentContext2 documentContext){
            // Calls the parent's buildChart directly; calling this class's final override would
            // recurse. The builder then copies style onto the result.
            ChartObject result = (ChartObject) super.buildChart(documentContext);
            result.style = style;
            return (T) result;
        }

        @Override
        public final ChartModel buildChart(DocumentContext2 documentContext) {
            // Routes every shape build through buildWithStyle, so subclasses that override it also
            // receive the style.
            return buildWithStyle(documentContext);
        }
    }

    private BooleanValue style;
    /**
     * Constructor
     *
     * @param documentContext Document context
     * @param key Record key
     * @param recordName Record name
     */
    public ChartObject(DocumentContext2 documentContext, CompositeKey key, String recordName) {
        super(documentContext, key, recordName);
    }

}
