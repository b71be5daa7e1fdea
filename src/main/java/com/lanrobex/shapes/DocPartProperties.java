package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DocPartProperties extends ColorNode {

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();
    public StringValueNode docPartGallery;
    public StringValueNode docPartCategory;
    public BidiVisualValue docPartUnique;

    /**
     * The two StringValueNode fields are told apart only by name. Any other name is kept in
     * children without setting a field. A repeated child replaces the earlier field value.
     */
    public final void addChild(ColorNode paramElement) {
        children.add(paramElement);
        if (StringValueNode.class.isInstance(paramElement)) {
            if (((StringValueNode) paramElement).name.equals("docPartGallery")) {
                docPartGallery = ((StringValueNode) paramElement);
            } else if (((StringValueNode) paramElement).name.equals("docPartCategory")) {
                docPartCategory = ((StringValueNode) paramElement);
            }
        } else if (BidiVisualValue.class.isInstance(paramElement)) {
            docPartUnique = ((BidiVisualValue) paramElement);
        }
    }
}
