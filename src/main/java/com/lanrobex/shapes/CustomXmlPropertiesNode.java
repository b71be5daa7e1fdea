/*
 * Sorts each added child by type: the last StringValueNode added becomes section, and each
 * CustomXmlAttr is appended to runs. Every child is also kept in order in children.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CustomXmlPropertiesNode extends ColorNode {
    public CustomXmlPropertiesNode() {
        runs = new ArrayList<>();
    }

    /**
     * Null until a StringValueNode is added; each later one replaces it.
     */
    public StringValueNode section;
    public List<CustomXmlAttr> runs;

    @Nonnull
    private List<ColorNode> children = new LinkedList<>();

    public final void addChild(ColorNode aChild) {
        children.add(aChild);
        if (StringValueNode.class.isInstance(aChild)) {
            section = (StringValueNode) aChild;
        } else if (CustomXmlAttr.class.isInstance(aChild)) {
            runs.add((CustomXmlAttr) aChild);
        }
    }
}
