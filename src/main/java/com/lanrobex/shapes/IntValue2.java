/*
 * Immutable int wrapper that reuses ZERO from valueOf and compares by numeric value.
 */
package com.lanrobex.shapes;

public class IntValue2 implements Property2 {

    public static final IntValue2 ZERO = new IntValue2(0);

    private int value;

    public IntValue2(int value) {
        this.value = value;
    }

    /**
     * Only valueOf shares ZERO; the public constructor can still make other zero instances, so
     * compare with isEqualTo, not ==.
     */
    public static IntValue2 valueOf(int v) {
        if (v == 0) {
            return ZERO;
        }
        return new IntValue2(v);
    }

    @Override
    public final boolean isEqualTo(Property2 o) {
        if (o instanceof IntValue2) {
            return this.value == ((IntValue2) o).value;
        }
        return false;
    }

    /**
     * @return the value
     */
    public final int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "I(" + value + ")";
    }
}
