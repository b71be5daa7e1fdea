/*
 * Shape that adds one InkDocument fill, taken from the builder's public fill field when the shape
 * is built.
 */
package com.lanrobex.shapes;

public class FillShape extends Shape {

    protected FillShape(DocumentContext2 parent, CompositeKey id, String name) {
        super(parent, id, name);
    }

    protected InkDocument fill;

    public final InkDocument getFill() {
        return this.fill;
    }

    public static final class Builder extends Shape.Builder {

        public Builder(CompositeKey id, String name) {
            super(id, name);
        }

        public InkDocument fill;

        /**
         * Shape.build creates the FillShape through createShape and copies the common fields; fill
         * is then assigned by reference and stays null if the builder's field was never set.
         */
        public final FillShape buildFill(DocumentContext2 parent) {
            FillShape result = (FillShape) super.build(parent);
            result.fill = fill;
            return result;
        }

        @Override
        public final Shape build(DocumentContext2 parent) {
            return buildFill(parent);
        }

        @Override
        protected final FillShape createShape(DocumentContext2 parent, CompositeKey id, String name) {
            return new FillShape(parent, id, name);
        }
    }
}
