/*
 * Sorts row property children into per-kind lists, plus three single fields, while keeping every
 * child in arrival order in a private list read through childIterator. Types shared by several
 * kinds are split on the child's name. The list kinds accumulate repeats, while the single fields
 * keep only the latest matching child.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TrackedRowProperties extends ColorNode {

    public TrackedRowProperties() {
    }

    /**
     * Returns the iterator of the children list itself. Adding a child during iteration makes its
     * next step throw ConcurrentModificationException.
     */
    public final Iterator<ColorNode> childIterator() {
        return children.iterator();
    }

    public List<CnfStyleValue> gridColumns = new ArrayList<CnfStyleValue>();
    public List<DecimalNumberNode> divIds = new ArrayList<DecimalNumberNode>();
    public List<DecimalNumberNode> gridBefores = new ArrayList<DecimalNumberNode>();
    public List<DecimalNumberNode> gridAfters = new ArrayList<DecimalNumberNode>();
    public List<TableWidth> wBefores = new ArrayList<TableWidth>();
    public List<TableWidth> wAfters = new ArrayList<TableWidth>();
    public List<BidiVisualValue> cantSplits = new ArrayList<BidiVisualValue>();
    public List<RowHeight> cellMerges = new ArrayList<RowHeight>();
    public List<BidiVisualValue> tblHeaders = new ArrayList<BidiVisualValue>();
    public List<TableWidth> tblCellSpacings = new ArrayList<TableWidth>();
    /**
     * insertions and deletions are single fields, unlike the lists around them, so a second ins or
     * del child replaces the first.
     */
    public CustomXmlRangeStart insertions;
    public CustomXmlRangeStart deletions;
    public List<TableJustificationNode> cellProperties = new ArrayList<TableJustificationNode>();
    public List<BidiVisualValue> hiddens = new ArrayList<BidiVisualValue>();
    public TableRowOrder rowOrder;
    /**
     * This is declared after the list fields, but field initializers run in declaration order
     * before the constructor body, so it is ready before addChild can be called.
     */
    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * The first matching type test wins. Example: DecimalNumberNode children named gridBefore,
     * gridBefore and divId leave gridBefores with two entries, divIds with one and children with
     * three.
     */
    public final void addChild(ColorNode paramElement) {
        children.add(paramElement);
        if (CnfStyleValue.class.isInstance(paramElement)) {
            gridColumns.add(((CnfStyleValue) paramElement));
        } else if (DecimalNumberNode.class.isInstance(paramElement)) {
            if (((DecimalNumberNode) paramElement).name.equals("divId")) {
                divIds.add(((DecimalNumberNode) paramElement));
            } else if (((DecimalNumberNode) paramElement).name.equals("gridBefore")) {
                gridBefores.add(((DecimalNumberNode) paramElement));
            } else if (((DecimalNumberNode) paramElement).name.equals("gridAfter")) {
                gridAfters.add(((DecimalNumberNode) paramElement));
            }
        } else if (TableWidth.class.isInstance(paramElement)) {
            // tblCellSpacing shares TableWidth with wBefore and wAfter and is told apart only by
            // name.
            if (((TableWidth) paramElement).name.equals("wBefore")) {
                wBefores.add(((TableWidth) paramElement));
            } else if (((TableWidth) paramElement).name.equals("wAfter")) {
                wAfters.add(((TableWidth) paramElement));
            } else if (((TableWidth) paramElement).name.equals("tblCellSpacing")) {
                tblCellSpacings.add(((TableWidth) paramElement));
            }
        } else if (BidiVisualValue.class.isInstance(paramElement)) {
            if (((BidiVisualValue) paramElement).name.equals("cantSplit")) {
                cantSplits.add(((BidiVisualValue) paramElement));
            } else if (((BidiVisualValue) paramElement).name.equals("tblHeader")) {
                tblHeaders.add(((BidiVisualValue) paramElement));
            } else if (((BidiVisualValue) paramElement).name.equals("hidden")) {
                hiddens.add(((BidiVisualValue) paramElement));
            }
        } else if (RowHeight.class.isInstance(paramElement)) {
            cellMerges.add(((RowHeight) paramElement));
        } else if (TableJustificationNode.class.isInstance(paramElement)) {
            cellProperties.add(((TableJustificationNode) paramElement));
        } else if (CustomXmlRangeStart.class.isInstance(paramElement)) {
            // The names ins and del pick the field. Any other CustomXmlRangeStart name sets
            // neither and is held only in children.
            if (((CustomXmlRangeStart) paramElement).name.equals("ins")) {
                insertions = ((CustomXmlRangeStart) paramElement);
            } else if (((CustomXmlRangeStart) paramElement).name.equals("del")) {
                deletions = ((CustomXmlRangeStart) paramElement);
            }
        } else if (TableRowOrder.class.isInstance(paramElement)) {
            rowOrder = ((TableRowOrder) paramElement);
        }
    }
}
