package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Base for references that are resolved against a {@link FontScheme}.
 */
public abstract class PropertyReference implements Serializable {

    /**
     * Factory that always returns a ColorReference built from the index and fill.
     */
    public static PropertyReference of(int index, ColorChoice fill) {
        return new ColorReference(index, fill);
    }

    public abstract @Nullable ComplexValue resolve(FontScheme theme);

    public abstract @Nullable ColorChoice getFillFormat();
}
