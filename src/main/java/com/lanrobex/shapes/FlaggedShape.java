/*
 * A shape base class that adds one boolean flag, which is set only through FlaggedShapeBuilder.
 * The builder's final build forwards to buildFlagged. Subclass builders may override buildFlagged
 * and call super.buildFlagged, which sets the flag before they add their own fields.
 */
package com.lanrobex.shapes;

public abstract class FlaggedShape extends Shape {

    public abstract static class FlaggedShapeBuilder<T extends FlaggedShape> extends Shape.Builder {

        /**
         * Stays false when withFlagged is never called.
         */
        private boolean flagged = false;

        public FlaggedShapeBuilder(CompositeKey id, String name) {
            super(id, name);
        }

        public final FlaggedShapeBuilder<T> withFlagged(boolean flagged) {
            this.flagged = flagged;
            return this;
        }

        public FlaggedShape buildFlagged(DocumentContext2 context) {
            // Calls the base build directly rather than the override below, so the two do not
            // recurse into each other.
            FlaggedShape s = (FlaggedShape) super.build(context);
            s.flagged = flagged;
            return s;
        }

        /**
         * Final, so every build goes through buildFlagged.
         */
        @Override
        public final Shape build(DocumentContext2 context) {
            return this.buildFlagged(context);
        }
    }

    public FlaggedShape(DocumentContext2 context, CompositeKey id, String name) {
        super(context, id, name);
    }

    private boolean flagged;

}
