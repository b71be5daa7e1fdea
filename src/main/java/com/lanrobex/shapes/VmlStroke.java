/*
 * Describes a stroke that is itself a BorderLine and gathers border line children into five named
 * slots. addChild keeps every child in the private children list. For BorderLine children only, it
 * then picks leftBorder, topBorder, rightBorder, bottomBorder or columnBorder by exact name, and a
 * later line with the same name replaces the earlier one.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlStroke extends BorderLine {
    @Nullable
    public String styleId;

    @Nullable
    public String name;

    @Nullable
    public String basedOn;

    @Nullable
    public String nextStyle;

    @Nullable
    public String fontFamily;

    @Nullable
    public String fontSize;

    @Nullable
    public String fontColor;

    @Nullable
    public String highlight;

    @Nullable
    public String underline;

    @Nullable
    public String strike;

    @Nullable
    public String bold;

    @Nullable
    public String italic;

    @Nullable
    public String caps;

    @Nullable
    public String width;

    @Nullable
    public String height;

    @Nullable
    public String spacingBefore;

    @Nullable
    public String spacingAfter;

    @Nullable
    public String lineSpacing;

    @Nullable
    public String indentLeft;

    @Nullable
    public String indentRight;

    @Nullable
    public String indentFirst;

    @Nullable
    public String opacity;

    @Nullable
    public String alignment;

    @Nullable
    public String verticalAlign;

    @Nullable
    public String textDirection;

    @Nullable
    public String wrapMode;

    @Nullable
    public String shadingPattern;

    @Nullable
    public String shadingColor;

    @Nullable
    public String marginTop;

    @Nullable
    public String relId;

    @Nullable
    public String shapeId;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    public BorderLine leftBorder;

    public BorderLine topBorder;

    public BorderLine rightBorder;

    public BorderLine bottomBorder;

    public BorderLine columnBorder;

    public final void addChild(ColorNode child) {
        children.add(child);

        if (BorderLine.class.isInstance(child)) {
            // lines are told apart by their name
            final BorderLine line = (BorderLine) child, filter = line;
            // line is typed BorderLine, so line.name reads the name field visible through
            // BorderLine, not the name field VmlStroke declares, which hides it; a VmlStroke added
            // as a child is matched by the former. A null name throws NullPointerException after
            // the child is in children, and a name such as "inside" sets no slot.
            if (line.name.compareTo("left") == 0)
                leftBorder = filter;
            else if (filter.name.compareTo("top") == 0)
                topBorder = filter;
            else if (filter.name.compareTo("right") == 0)
                rightBorder = filter;
            else if (filter.name.compareTo("bottom") == 0)
                bottomBorder = filter;
            else if (filter.name.compareTo("column") == 0)
                columnBorder = filter;
        }
    }
}
