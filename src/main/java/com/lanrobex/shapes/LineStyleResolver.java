/*
 * Looks up line-style properties by numeric id in a wrapped Border2, falling back to a resolver
 * over Border2.DEFAULT when the wrapped set has no value. The typed getters each read one fixed id
 * and cast or unwrap it.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

public final class LineStyleResolver {
    public LineStyleResolver fallback;
    private Border2 properties;
    public LineStyleResolver(@Nonnull Border2 properties) {
        this.properties = properties;
        // Reference comparison: only the default set itself gets no fallback, which ends the chain
        // after one step.
        this.fallback = properties == Border2.DEFAULT ? null : new LineStyleResolver(Border2.DEFAULT);
    }
    public <T extends Property2> T getProperty(int id) {
        @SuppressWarnings("unchecked") T result = (T) properties
            .getProperty(id);
        if(result == null && fallback != null) {
            result = fallback.getProperty(id);
        }
        return result;
    }
    public final int getFlagValue() {
        IntProperty p = getProperty(0x709);
        // Throws IllegalArgumentException unless the stored unit is 2.
        Preconditions.checkArgument(p.getUnit() == 2);
        return p.getValue();
    }
    public final LineDash getBorder() { return getProperty(0x70b); }
    public final ComplexValue getShading() { return getProperty(0x70c); }
    public final ArrowProperties.LineJoin getBreakType() { EnumValue p = getProperty(0x713); return (ArrowProperties.LineJoin) p.getValue(); }
    public final int getWidth() { PercentValue p = getProperty(0x714); return p.getValue(); }
    public final ArrowProperties.LineCap getHorizontalAlign() { EnumValue p = getProperty(0x715); return (ArrowProperties.LineCap) p.getValue(); }
}
