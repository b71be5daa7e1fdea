/*
 * A DataSeries subtype holding only the two part ids it is built from; its builder hands back
 * CellSpan instances.
 */
package com.lanrobex.shapes;

public final class CellSpan extends DataSeries {


    /**
     * Builder for a cell span.
     */
    public static final class CellSpanBuilder extends DataSeriesBuilder {

        public CellSpanBuilder(int lowerPartId, int upperPartId) {
            super(lowerPartId, upperPartId);
        }
        
        @Override
        public final DataSeries create(int lowerPartId, int upperPartId) {
            return new CellSpan(lowerPartId, upperPartId);
        }
        
        public final CellSpan buildCellSpan() {
            // The cast relies on create returning a CellSpan; build delegates here, so either
            // entry point yields one.
            return (CellSpan) super.build();
        }

        @Override
        public final DataSeries build() {
            return buildCellSpan();
        }
    }
    
    
    public CellSpan(int lowerPartId, int upperPartId) {
        super(lowerPartId, upperPartId);
    }

}
