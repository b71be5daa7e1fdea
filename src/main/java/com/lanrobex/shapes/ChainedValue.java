/*
 * Holds a value that may be null with a parent link; resolve returns the nearest non-null value up
 * the chain, or null when every link is null.
 */
package com.lanrobex.shapes;

public final class ChainedValue<T> {

    private T value;
    /**
     * Null value here defers to this parent during resolve.
     */
    ChainedValue<T> parent;


    public ChainedValue(T value) {

        this.value = value;
    }

    public final T resolve() {
        ChainedValue<T> node = this;
        while (node.value == null) {
            if (node.parent == null) {
                return null;
            }
            node = node.parent;
        }
        return node.value;
    }
}
