/*
 * Integer rectangle whose right and bottom edges are computed once in the constructor. Because all
 * fields are public, changing x, y, width or height later does not update right or bottom.
 */
package com.lanrobex.shapes;

public final class LongRect {

    public long x;
    public long y;
    public long width;
    public long height;

    public long right;
    public long bottom;

    /**
     * Leaves every field at zero, which DoubleRect.roundOut returns for negative sizes.
     */
    public LongRect() {

    }

    public LongRect(long x, long y, long width, long height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.right = x + width;
        this.bottom = y + height;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        // Only the origin and size are printed, not right or bottom.
        result.append("[x = ").append(x).append("; y = ").append(y).append("; width = ").append(width).append("; height = ").append(height).append("]");
        return result.toString();
    }

}
