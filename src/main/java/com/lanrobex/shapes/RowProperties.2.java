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
public class RowProperties extends ColorNode {

    public RowProperties() {
    }

    public List<CnfStyleValue> gridColumns = new ArrayList<CnfStyleValue>();
    public List<TableWidthValue> divIds = new ArrayList<TableWidthValue>();
    public List<TableWidthValue> gridBefores = new ArrayList<TableWidthValue>();
    public List<TableWidthValue> gridAfters = new ArrayList<TableWidthValue>();
    public List<CellBorder2> wBefores = new ArrayList<CellBorder2>();
    public List<CellBorder2> wAfters = new ArrayList<CellBorder2>();
    public List<BidiVisualValue> cantSplits = new ArrayList<BidiVisualValue>();
    public List<CellMerge2> cellMerges = new ArrayList<CellMerge2>();
    public List<BidiVisualValue> tblHeaders = new ArrayList<BidiVisualValue>();
    public List<CellBorder2> tblCellSpacings = new ArrayList<CellBorder2>();

    public List<RowBorderValue> cellProperties = new ArrayList<RowBorderValue>();
    public List<BidiVisualValue> hiddens = new ArrayList<BidiVisualValue>();
    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * Every child is appended to children, then to at most one list. The list is chosen by type
     * and, for TableWidthValue, CellBorder2 and BidiVisualValue, by exact name. Those types with any
     * other name are stored only in children. Lists keep duplicates and arrival order.
     */
    public final void addChild(ColorNode paramElement) {
        children.add(paramElement);
        if (CnfStyleValue.class.isInstance(paramElement)) {
            gridColumns.add(((CnfStyleValue) paramElement));
        } else if (TableWidthValue.class.isInstance(paramElement)) {
            if (((TableWidthValue) paramElement).name.equals("divId")) {
                divIds.add(((TableWidthValue) paramElement));
            } else if (((TableWidthValue) paramElement).name.equals("gridBefore")) {
                gridBefores.add(((TableWidthValue) paramElement));
            } else if (((TableWidthValue) paramElement).name.equals("gridAfter")) {
                gridAfters.add(((TableWidthValue) paramElement));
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
        } else if (RowBorderValue.class.isInstance(paramElement)) {
            cellProperties.add(((RowBorderValue) paramElement));
        }
    }
}
