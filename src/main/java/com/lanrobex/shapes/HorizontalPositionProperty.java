package com.lanrobex.shapes;

/**
 * The horizontal position property
 */
public final class HorizontalPositionProperty extends Property {
    /** Horizontal alignment; maybe null if not specified */

    private EnumProperty<HorizontalAlignment2> align;

    /** Horizontal disposition data; maybe null if not specified */

    private WidthValue posOffset;

    /** Horizontal alignment base; maybe null if not specified */

    private EnumProperty<HorizontalRelativeTo> relativeFrom;

    /**
     * Returns the horizontal alignment; maybe null if not specified
     */
    public final EnumProperty<HorizontalAlignment2> getAlign() {
        return align;
    }

    /**
     * Returns the horizontal alignment base; maybe null if not specified
     */
    public final EnumProperty<HorizontalRelativeTo> getRelativeFrom() {
        return relativeFrom;
    }

    @Override
    public final boolean isEqualTo(final Property obj) {
        if (obj instanceof HorizontalPositionProperty) {
            final HorizontalPositionProperty p = (HorizontalPositionProperty) obj;
            return ((align == null ? p.align == null : align.isEqualTo(p.align))
                    && (posOffset == null ? p.posOffset == null : posOffset.isEqualTo(p.posOffset))
                    && (relativeFrom == null ? p.relativeFrom == null : relativeFrom.isEqualTo(p.relativeFrom)));

        }
        return false;
    }

    public final HorizontalPositionProperty copy() throws CloneNotSupportedException {
        final Builder builder = new Builder();
        if (align != null) builder.align = align.copy();
        if (posOffset != null) builder.posOffset = posOffset.copy();
        if (relativeFrom != null) builder.relativeFrom = relativeFrom.copy();
        return builder.build();
    }

    @Override
    public final String toString() {
        return ("HorizontalPositionProperty: [align=" + align + ", posOffset=" + posOffset + ", relativeFrom=" + relativeFrom + "]");
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * {@link HorizontalPositionProperty} instance builder
     */
    public final static class Builder {
        /** Horizontal alignment or null */

        public EnumProperty<HorizontalAlignment2> align;

        /** Horizontal disposition data or null */

        public WidthValue posOffset;

        /** Horizontal alignment base or null */

        public EnumProperty<HorizontalRelativeTo> relativeFrom;


        public final HorizontalPositionProperty build() {
            final HorizontalPositionProperty inst
			= new HorizontalPositionProperty();
            inst.align = align;
            inst.posOffset = posOffset;
            inst.relativeFrom = relativeFrom;
            return inst;
        }
    }
}

// end of HorizontalPositionProperty.java
