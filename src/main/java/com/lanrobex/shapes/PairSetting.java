/*
 * Enum setting whose default is supplied together with the value, so createDefault is never
 * reached. of(null, d) resolves to d.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.Nullable;

public final class PairSetting<T extends Enum<T>> extends EnumSetting {
    public static <T extends Enum<T>> PairSetting<T> of(@Nullable T value, T defaultValue) {
        return new PairSetting<T>(value, defaultValue);
    }

    private PairSetting(T value, T defaultValue) {
        super(value, defaultValue);
    }

    @Override
    protected final Serializable createDefault() {
        // Only the three-argument EnumSetting constructor is used here, and it does not call this
        // method.
        throw new IllegalStateException();
    }
}
