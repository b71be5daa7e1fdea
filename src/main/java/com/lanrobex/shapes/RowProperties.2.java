package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Same routing as TrackedRowProperties, without the ins, del and row order handling. There is no
 * accessor for children, so the typed lists are the only outside view.
 */
@NotThreadSafe
public class RowProperties extends Element {

    public RowProperties() {
    }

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

    public List<JustificationValue> cellProperties = new ArrayList<JustificationValue>();
    public List<BidiVisualValue> hiddens = new ArrayList<BidiVisualValue>();
    @Nonnull
    private List<Element> children = new LinkedList<Element>();

    /**
     * Every child is appended to children, then to at most one list. The list is chosen by type
     * and, for GridSpan, CellBorder2 and BidiVisualValue, by exact name. Those types with any
     * other name are stored only in children. Lists keep duplicates and arrival order.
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
        }
    }
}
