/*
 * A shape for connectors that remembers the site at each end, built through ConnectionShapeBuilder
 * on top of AutoShape's builder. buildAutoShape is redirected to buildConnection. buildConnection
 * lets the base builder create the shape through createShape and then copies start and end onto
 * it.
 */
package com.lanrobex.shapes;

public class ConnectionShape extends AutoShape {

    public static final class ConnectionShapeBuilder extends AutoShape.Builder {

        public ConnectionShapeBuilder(CompositeKey id, String unit) {
            super(id, unit);
        }

        private ConnectionSite start;

        public ConnectionSite end;

        /**
         * Sets only the start site; end is a public field that is assigned directly.
         */
        public final ConnectionShapeBuilder withSite(CompositeKey id, int index) {
            this.start = new ConnectionSite(id, index);
            return this;
        }

        public final ConnectionShape buildConnection(DocumentContext2 context2) {
            // The cast holds because createShape creates a ConnectionShape.
            ConnectionShape super_res = (ConnectionShape) super.buildAutoShape(context2);
            super_res.start = this.start;
            super_res.end = this.end;
            return super_res;
        }

        public static ConnectionShapeBuilder placeholder() {
            throw new IllegalStateException("ConnetionShape is a placeholder?");
        }

        @Override
        protected final Shape createShape(DocumentContext2 context2, CompositeKey id, String unit) {
            return new ConnectionShape(context2, id, unit);
        }

        /**
         * Final, so any call of buildAutoShape also fills in the connection sites.
         */
        @Override
        public final AutoShape buildAutoShape(DocumentContext2 context) {
            return buildConnection(context);
        }

        /**
         * Never returns normally: placeholder always throws IllegalStateException, so bounds
         * cannot be set through this builder.
         */
        @Override
        public final Shape.Builder setBounds(PropertyBag bounds) {
            return ConnectionShapeBuilder.placeholder();
        }
    }

    /**
     * Pairs a CompositeKey with an index; both are set only by the constructor and there are no
     * setters.
     */
    public final static class ConnectionSite {

        private CompositeKey key;

        private int index;

        public ConnectionSite(CompositeKey id, int index) {
            super();
            this.key = id;
            this.index = index;
        }

    }

    protected ConnectionShape(DocumentContext2 context2, CompositeKey id, String unit) {
        super(context2, id, unit);
    }

    private ConnectionSite start;

    private ConnectionSite end;

    @Override
    public final boolean isGroup() {
        return false;
    }
}
