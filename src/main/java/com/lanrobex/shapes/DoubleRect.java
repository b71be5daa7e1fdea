/*
 * Rectangle with double-precision origin and size whose roundOut converts it to the smallest
 * enclosing integer LongRect.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public class DoubleRect {
    protected double x;

    protected double y;

    protected double width;

    protected double height;

    /**
     * The base class has no constructor that takes values, so this serializable subclass sets the
     * four inherited fields directly.
     */
    public static final class SerializableDoubleRect extends DoubleRect implements Serializable {
        public SerializableDoubleRect(double x, double y, double width, double height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * A negative width or height yields a LongRect with all fields zero. Otherwise edges are
     * floored and ceiled outward. For example, x=1.5 and width=2.2 give l=1 and r=ceil(3.7)=4, so
     * the width is 3.
     */
    public final LongRect roundOut() {
        if (width < 0 || height < 0) {
            return new LongRect();
        }

        double l = Math.floor((double) x);
        double t = Math.floor((double) y);
        double r = Math.ceil((double) (x + width));
        double b = Math.ceil((double) (y + height));
        return new LongRect((long) l, (long) t, (long) (r - l), (long) (b - t));
    }
}
