package com.lanrobex.shapes;

import android.graphics.Rect;

import java.util.List;

/**
 * Base class for span and block layouts.
 */
public abstract class LayoutNode extends BaseLayoutNode implements Layoutable, OffsetItem {
    /**
     * Start offset returned by getStart.
     */
    public int baseOffset;

    public abstract int getLength();

    /** The y position, which the binary searches over nodes go by. */
    @Override
    public int getOffset() {
        return baseOffset;
    }

    public abstract void setEnd(int newspec);

    @Override
    public int getStart() {
        return baseOffset;
    }

    /**
     * @return Start offset plus the stored length.
     */
    public int getEnd() {
        // Uses the inherited length field, not getLength(), so overriding getLength does not
        // change the end.
        return baseOffset + length;
    }

    public abstract void updateLayout(TextContent docRange, ImageLoader renderer);

    public abstract int measureRange(int style, int range, TextContent docRange,
                                     ImageLoader renderer);

    public abstract void layoutInRect(int width, Rect container, TextContent docRange, ImageLoader renderer);

    public abstract TextRun findUnit(int pos, TextContent doc, ImageLoader canvas);

    public abstract void getRects(IntRange range, List<Rect> dest, TextContent doc,
                                  ImageLoader renderer);

    /**
     * @return This layout as a span, or null if it is not one.
     */
    public final ParagraphLayout asSpan() {
        if (this instanceof ParagraphLayout) {
            return (ParagraphLayout) this;
        }
        return null;
    }

    /**
     * @return This layout as a block, or null if it is not one.
     */
    public final GridLayout asBlock() {
        if (this instanceof GridLayout) {
            return (GridLayout) this;
        }
        return null;
    }

}
