package com.lanrobex.shapes;

/**
 * Style assigned to the entry with a given index.
 */
public final class IndexedOption {

    /**
     * Compared against the argument of AxisSpec.findStyle. style stays null until it is assigned.
     */
    public int index;

    public PropertyRegistry style;

    public static final class IndexedOptionBuilder {

        public int index;

        public PropertyRegistry style;

        public IndexedOptionBuilder(int index) {
            this.index = index;
        }
    }
}
