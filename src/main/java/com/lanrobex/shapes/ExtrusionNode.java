/*
 * Holds a flat record of optional attribute values, each null when it has no value. Most are raw
 * strings, while spacing, widthValue and heightValue are Floats. No method here fills or reads
 * them, so callers work with the public fields directly.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ExtrusionNode extends ColorNode {
    @Nullable
    public String fontName;
    @Nullable
    public String fontFamily;
    @Nullable
    public String fontStyle;
    @Nullable
    public String fontColor;
    @Nullable
    public String fontSize;
    @Nullable
    public String highlight;
    @Nullable
    public String underlineStyle;
    /**
     * Boxed Float rather than float, so a missing value stays null instead of reading as 0.0.
     */
    @Nullable
    public Float spacing;
    @Nullable
    public String shading;
    @Nullable
    public String strikeThrough;
    @Nullable
    public String verticalAlign;
    @Nullable
    public String caps;
    /**
     * Nullable like the other Float fields; unboxing it while it is null throws
     * NullPointerException.
     */
    @Nullable
    public Float widthValue;
    @Nullable
    public String border;
    @Nullable
    public String borderColor;
    @Nullable
    public String borderStyle;
    @Nullable
    public String indentText;
    @Nullable
    public String indentLeft;
    @Nullable
    public String indentRight;
    @Nullable
    public Float heightValue;
    @Nullable
    public String spacingBefore;
    @Nullable
    public String spacingAfter;
    @Nullable
    public String lineSpacing;
    @Nullable
    public String keepNext;
    @Nullable
    public String keepLines;
    @Nullable
    public String pageBreakBefore;
    @Nullable
    public String widowControl;
    @Nullable
    public String tabs;
    @Nullable
    public String numbering;
    @Nullable
    public String outlineLevel;
    @Nullable
    public String styleId;
    @Nullable
    public String styleName;
    @Nullable
    public String basedOn;
    @Nonnull
    private List<ColorNode> children = new LinkedList<>();
}
