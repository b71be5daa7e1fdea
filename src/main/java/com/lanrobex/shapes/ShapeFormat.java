/*
 * Holds how a shape's format value is obtained: a ConstantResolver that either wraps a fixed
 * ComplexValue or is supplied by the caller. resolve asks that resolver for the value under a font
 * scheme. A new instance starts with a resolver over null, so it resolves to NoValue until
 * setValue or setResolver replaces the resolver.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public final class ShapeFormat implements Serializable {

    private ConstantResolver<ComplexValue> resolver;

    private DocumentContext2 context;

    private boolean flag;

    public ShapeFormat(DocumentContext2 context, boolean flag) {
        super();
        this.context = context;
        this.resolver = ConstantResolver.of((ComplexValue) null);
        this.flag = flag;
    }

    /**
     * Never returns null: a null result is replaced by ComplexValue.NoValue, the empty value.
     */
    @Nonnull
    public final ComplexValue resolve(FontScheme font) {
        ComplexValue result = this.resolver.resolve(font);
        if (result == null) {
            return ComplexValue.NoValue.getInstance();
        }
        return result;
    }

    /**
     * Passes through whatever fallback the current resolver reports.
     */
    @CheckForNull
    public final ColorChoice getFallback() {
        return this.resolver.getFallback();
    }

    public final void setValue(ComplexValue value) {
        this.resolver = ConstantResolver.of(value);
    }

    public final void setResolver(ConstantResolver<ComplexValue> resolver) {
        this.resolver = resolver;
    }

}
