/*
 * Integer-valued EnumSetting created through of(int), whose default is the shared ZERO constant,
 * 0.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public final class IntValue3 extends EnumSetting {
    public static final Integer ZERO = 0;

    public static IntValue3 of(int v) {
        return new IntValue3(v);
    }

    private IntValue3() {}
    private IntValue3(int v) {
        this(Integer.valueOf(v));
    }
    private IntValue3(Integer v) {
        super(v);
    }

    @Override
    protected Serializable createDefault() {
        return ZERO;
    }
}
