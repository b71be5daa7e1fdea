/*
 * Wraps a single StyleBase element as a Property2, so it can be compared through isEqualTo, which
 * defers to the element's equals, and printed in brackets.
 */
package com.lanrobex.shapes;

public class ElementHolder<T extends StyleBase> implements Property2 {

    public static <T extends StyleBase> ElementHolder<T> of(T element) {
        return new ElementHolder<>(element);
    }

    protected T element;

    public ElementHolder(T element) {
        this.element = element;
    }

    public final T getElement() {
        return this.element;
    }

    /**
     * The generic type is erased at run time, so holders of different element types are compared
     * by equals alone.
     */
    @Override
    public final boolean isEqualTo(Property2 other) {
        if (other instanceof ElementHolder<?>) {
            return ((ElementHolder<?>) other).element.equals(this.element);
        }
        return false;
    }

    @Override
    public String toString() {
        return "[" + element.toString() + "]";
    }

}
