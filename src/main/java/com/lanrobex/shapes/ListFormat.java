package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ListFormat extends ColorNode {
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

    public List<ListLevel3> levels;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * levels starts empty, never null until reassigned from outside
     */
    public ListFormat() {
        this.levels = new ArrayList<ListLevel3>();
    }

    /**
     * every ListLevel3 is appended in arrival order, duplicates included; other children go only
     * to children
     */
    public final void addChild(ColorNode child) {
        children.add(child);

        if (ListLevel3.class.isInstance(child))
            levels.add((ListLevel3) child);
    }
}
