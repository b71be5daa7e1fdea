package com.lanrobex.shapes;

import javax.annotation.Nullable;

/**
 * Reference to a {@link Border2} held by a {@link FontScheme} at a given index.
 */
public final class IndexedPropertyReference extends FillSpec {

    private int index;
    private ColorChoice colorChoice;

    public IndexedPropertyReference(int index, ColorChoice colorChoice) {
        this.index = index;
        this.colorChoice = colorChoice;
    }

    /**
     * Looks up the Border2 at this index in the scheme. When there is none, it returns null rather
     * than wrapping null.
     */
    @Nullable
    @Override
    public final LineStyleResolver apply(FontScheme theme) {
        Border2 border = theme.getSupplementalFont(this.index);
        return border == null ? null : new LineStyleResolver(border);
    }

    /**
     * Returns the color choice given at construction as is.
     */
    @Nullable
    @Override
    public final ColorChoice getOutline()  {
        return this.colorChoice;
    }

}
