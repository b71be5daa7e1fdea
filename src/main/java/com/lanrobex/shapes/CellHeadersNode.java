/*
 * Keeps every added child in order and also copies each StringValueNode child into the public
 * sections list.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CellHeadersNode extends ColorNode {
    public CellHeadersNode() {
        sections = new ArrayList<>();
    }

    /**
     * Created empty by the constructor, it gets StringValueNode children in the order they were
     * added, duplicates included, so it always follows the order of children.
     */
    public List<StringValueNode> sections;
    @Nonnull
    private List<ColorNode> children = new LinkedList<>();

    public final void addChild(ColorNode aChild) {
        children.add(aChild);
        if (StringValueNode.class.isInstance(aChild)) {
            sections.add((StringValueNode) aChild);
        }
    }
}
