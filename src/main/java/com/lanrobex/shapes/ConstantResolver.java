/*
 * Turns a FontScheme into a Property2 value, with an optional ColorChoice fallback; subclasses
 * supply both. The factory of builds a resolver that ignores the scheme and always yields the
 * captured value with no fallback.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@Deprecated
public abstract class ConstantResolver<T extends Property2> implements Serializable {

    public static <T extends Property2> ConstantResolver<T> of(final T value) {
        return new ConstantResolver<T>() {
            @Override
            @Nullable
            public final T resolve(@Nonnull FontScheme aFontScheme) {
                return value;
            }

            @Override
            public final ColorChoice getFallback() {
                return null;
            }
        };
    }

    @CheckForNull
    public abstract T resolve(@Nonnull FontScheme fontScheme);

    @CheckForNull
    public abstract ColorChoice getFallback();
}
