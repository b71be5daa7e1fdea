/*
 * Holds an optional explicit value with a fallback default. resolve returns the explicit value
 * when one is set and the default otherwise, so setValue(null) puts the setting back on its
 * default.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.Nonnull;

public abstract class EnumSetting<T extends Serializable> implements Setting<T> {
    protected EnumSetting() {
        defaultValue = this.createDefault();
    }

    protected EnumSetting(T value) {
        this.value = value;
        defaultValue = this.createDefault();
    }

    protected EnumSetting(T value, T defaultValue) {
        this.value = value;
        this.defaultValue = defaultValue;
    }

    /**
     * Called from the first two constructors before subclass instance fields are initialised, so
     * an override may use only static state.
     */
    protected abstract T createDefault();

    // the explicit value, or the default when none was set
    @Nonnull
    public final T resolve() {
        if (value != null) {
            return this.value;
        } else {
            return this.defaultValue;
        }
    }

    protected T value;
    private T defaultValue;

    public final void setValue(T value) {
        this.value = value;
    }
}
