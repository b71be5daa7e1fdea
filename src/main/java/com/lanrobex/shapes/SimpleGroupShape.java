package com.lanrobex.shapes;

/**
 * A group shape that accepts any shape as a child.
 */
public class SimpleGroupShape extends GroupShape {

    protected SimpleGroupShape(DocumentContext2 parent, CompositeKey id, String name) {
        super(parent, id, name);
    }

    public static final class Builder extends GroupShape.Builder {
        public Builder(CompositeKey id, String name) {
            super(id, name);
        }

        /**
         * Overriding this empty lets addChild accept shapes with bounds, which the base group
         * builder rejects.
         */
        @Override
        protected final void validateChild() {
            // Any shape is an allowed child of SimpleGroupShape.
        }

        @Override
        protected final GroupShape createGroup(DocumentContext2 parent, CompositeKey id, String name) {
            return new SimpleGroupShape(parent, id, name);
        }
    }

}
