/*
 * Node that records its children in order and files each one into the first matching
 * color-definition field, such as scRGB, sRGB, HSL, system, scheme or generic definition.
 * children() exposes the full list, including children that matched no field.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ColorChoiceNode extends ColorNode {

    public ScrgbColorDefinition header;

    public SrgbColorDefinition body;

    public HslColorDefinition footer;

    public SysColorNode section;

    public SchemeColorDefinition notes;

    public ColorDefinition options;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * The iterator walks every added child in insertion order. Removing through it changes only
     * the list, and the typed fields keep their references.
     */
    public final Iterator<ColorNode> children() {
        return children.iterator();
    }

    public final void addChild(ColorNode child) {
        children.add(child);
        // The first match wins and returns, so a child that is an instance of more than one listed
        // type fills only the earliest field in this sequence.
        if (ScrgbColorDefinition.class.isInstance(child)) {
            header = (ScrgbColorDefinition) child;
            return;
        }
        if (SrgbColorDefinition.class.isInstance(child)) {
            body = (SrgbColorDefinition) child;
            return;
        }
        if (HslColorDefinition.class.isInstance(child)) {
            footer = (HslColorDefinition) child;
            return;
        }
        if (SysColorNode.class.isInstance(child)) {
            section = (SysColorNode) child;
            return;
        }
        if (SchemeColorDefinition.class.isInstance(child)) {
            notes = (SchemeColorDefinition) child;
            return;
        }
        if (ColorDefinition.class.isInstance(child)) {
            options = (ColorDefinition) child;
            return;
        }
    }

}
