/*
 * Boolean setting whose default is Boolean.FALSE: of(true) resolves to TRUE and of(false) to
 * FALSE. The no-argument constructor leaves the value null, so it also resolves to FALSE.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public final class FalseOption extends EnumSetting {
    public static final FalseOption of(boolean value) {
        return new FalseOption(value);
    }

    private FalseOption() {
    }

    private FalseOption(boolean value) {
        this(Boolean.valueOf(value));
    }

    private FalseOption(Boolean value) {
        super(value);
    }

    @Override
    protected final Serializable createDefault() {
        return falseValue;
    }

    public static final Boolean falseValue = Boolean.FALSE;
}
