/*
 * Holds a text box's nullable string attributes and, through addChild, an ordered list of
 * TextBoxContent children kept beside the private children list, which receives every child.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlTextBox extends ColorNode {
    @Nullable
    public String styleId;

    @Nullable
    public String name;

    @Nullable
    public String numFormat;

    @Nullable
    public String levelText;

    @Nullable
    public String start;

    public List<TextBoxContent> levels;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * levels starts empty, so addChild can append to it without a null check; the field is public
     * and non-final, so a caller can still replace it.
     */
    public VmlTextBox() {
        this.levels = new ArrayList<TextBoxContent>();
    }

    /**
     * every TextBoxContent is appended in arrival order, duplicates included; other children go only
     * to children
     */
    public final void addChild(ColorNode child) {
        children.add(child);

        if (TextBoxContent.class.isInstance(child))
            levels.add((TextBoxContent) child);
    }
}
