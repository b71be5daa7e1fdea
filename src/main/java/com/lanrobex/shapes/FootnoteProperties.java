/*
 * Sorts added children into four typed fields by class and keeps every child, including types that
 * match none of them, in the ordered children list.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class FootnoteProperties extends ColorNode {
    @Nonnull
    private List<ColorNode> children = new LinkedList<>();
    public FootnotePosition pageSize;
    public NumFmtNode pageMargins;
    public DecimalNumberNode headerReference;
    public NumRestartNode columns;

    /**
     * The else-if chain tests the types in a fixed order, so each child fills at most one field. A
     * repeated type overwrites the field: adding two NumFmtNode children leaves pageMargins
     * pointing at the second.
     */
    public final void addChild(ColorNode aChild) {
        children.add(aChild);
        if (FootnotePosition.class.isInstance(aChild)) {
            pageSize = (FootnotePosition) aChild;
        } else if (NumFmtNode.class.isInstance(aChild)) {
            pageMargins = (NumFmtNode) aChild;
        } else if (DecimalNumberNode.class.isInstance(aChild)) {
            headerReference = (DecimalNumberNode) aChild;
        } else if (NumRestartNode.class.isInstance(aChild)) {
            columns = (NumRestartNode) aChild;
        }
    }
}
