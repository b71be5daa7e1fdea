package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Collects the same repeatable row settings as RowProperties, plus single ins and del elements and
 * a row order.
 */
@NotThreadSafe
public class TrackedRowProperties extends Element {

    public TrackedRowProperties() {
    }

    /**
     * Live iterator over children. Adding a child while iterating throws
     * ConcurrentModificationException on the next step.
     */
    public final Iterator<Element> childIterator() {
        return children.iterator();
    }

    /**
     * Repeatable settings go to lists that keep every occurrence in arrival order, duplicates
     * included.
     */
    public List<Shading2> gridColumns = new ArrayList<Shading2>();
    public List<GridSpan> divIds = new ArrayList<GridSpan>();
    public List<GridSpan> gridBefores = new ArrayList<GridSpan>();
    public List<GridSpan> gridAfters = new ArrayList<GridSpan>();
    public List<CellBorder2> wBefores = new ArrayList<CellBorder2>();
    public List<CellBorder2> wAfters = new ArrayList<CellBorder2>();
    public List<BidiVisualValue> cantSplits = new ArrayList<BidiVisualValue>();
    public List<CellMerge2> cellMerges = new ArrayList<CellMerge2>();
    public List<BidiVisualValue> tblHeaders = new ArrayList<BidiVisualValue>();
    public List<CellBorder2> tblCellSpacings = new ArrayList<CellBorder2>();
    /**
     * Unlike the lists, these hold one element each, so a second ins or del replaces the first.
     */
    public CustomXmlRangeStart insertions;
    public CustomXmlRangeStart deletions;
    public List<JustificationValue> cellProperties = new ArrayList<JustificationValue>();
    public List<BidiVisualValue> hiddens = new ArrayList<BidiVisualValue>();
    public TableRowOrder rowOrder;
    @Nonnull
    private List<Element> children = new LinkedList<Element>();

    /**
     * Each child goes into children first, then into at most one list or field. The choice is by
     * type and, for shared types, by exact name. Unmatched names are kept only in children, and
     * name must be non-null.
     */
    public final void addChild(Element paramElement) {
        children.add(paramElement);
        if (Shading2.class.isInstance(paramElement)) {
            gridColumns.add(((Shading2) paramElement));
        } else if (GridSpan.class.isInstance(paramElement)) {
            if (((GridSpan) paramElement).name.equals("divId")) {
                divIds.add(((GridSpan) paramElement));
            } else if (((GridSpan) paramElement).name.equals("gridBefore")) {
                gridBefores.add(((GridSpan) paramElement));
            } else if (((GridSpan) paramElement).name.equals("gridAfter")) {
                gridAfters.add(((GridSpan) paramElement));
            }
        } else if (CellBorder2.class.isInstance(paramElement)) {
            if (((CellBorder2) paramElement).name.equals("wBefore")) {
                wBefores.add(((CellBorder2) paramElement));
            } else if (((CellBorder2) paramElement).name.equals("wAfter")) {
                wAfters.add(((CellBorder2) paramElement));
            } else if (((CellBorder2) paramElement).name.equals("tblCellSpacing")) {
                tblCellSpacings.add(((CellBorder2) paramElement));
            }
        } else if (BidiVisualValue.class.isInstance(paramElement)) {
            if (((BidiVisualValue) paramElement).name.equals("cantSplit")) {
                cantSplits.add(((BidiVisualValue) paramElement));
            } else if (((BidiVisualValue) paramElement).name.equals("tblHeader")) {
                tblHeaders.add(((BidiVisualValue) paramElement));
            } else if (((BidiVisualValue) paramElement).name.equals("hidden")) {
                hiddens.add(((BidiVisualValue) paramElement));
            }
        } else if (CellMerge2.class.isInstance(paramElement)) {
            cellMerges.add(((CellMerge2) paramElement));
        } else if (JustificationValue.class.isInstance(paramElement)) {
            cellProperties.add(((JustificationValue) paramElement));
        } else if (CustomXmlRangeStart.class.isInstance(paramElement)) {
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
