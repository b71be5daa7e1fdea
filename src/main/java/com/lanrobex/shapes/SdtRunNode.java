/*
 * Holds the parts of one node as a list in arrival order, plus three typed fields, one per
 * expected child type, filled as children are added.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SdtRunNode extends ColorNode {

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();
    public SdtPropertiesNode sdtPr;
    public SdtEndProperties sdtEndPr;
    public SdtRunContentNode sdtContent;

    /**
     * A second child of the same type replaces the field value, but both stay in children.
     */
    public final void addChild(ColorNode paramElement) {
        children.add(paramElement);
        if (SdtPropertiesNode.class.isInstance(paramElement)) {
            sdtPr = ((SdtPropertiesNode) paramElement);
        } else if (SdtEndProperties.class.isInstance(paramElement)) {
            sdtEndPr = ((SdtEndProperties) paramElement);
        } else if (SdtRunContentNode.class.isInstance(paramElement)) {
            sdtContent = ((SdtRunContentNode) paramElement);
        }
    }
}
