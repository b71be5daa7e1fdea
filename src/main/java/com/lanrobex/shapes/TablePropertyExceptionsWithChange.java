package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * The width, layout, spacing, border, margin and shading subset of the table properties, plus a
 * TablePropertyExceptionsChange child held in tableLook.
 */
@NotThreadSafe
public class TablePropertyExceptionsWithChange extends ColorNode {

	public WidthMeasure tableWidth;

	public TableJustificationNode tableLayout;

	public WidthMeasure cellSpacing;

	public WidthMeasure tableIndent;

	public TableBordersNode tableBorders;

	public ShadingNode tableShading;

	public TableLayoutNode tableCellMargins;

	public TblCellMar tableCaptionBorders;

	public TableLookProps tableCellShading;

	public TablePropertyExceptionsChange tableLook;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final void addChild(ColorNode child) {

		children.add(child);

		// WidthMeasure children are split by name, which must be non-null. Only "tblW",
		// "tblCellSpacing" and "tblInd" are stored, and a repeated name replaces the earlier
		// value.
		if (WidthMeasure.class.isInstance(child)) {
			WidthMeasure fitText = (WidthMeasure) child;
			if (fitText.name.equals("tblW")) {
				this.tableWidth = (WidthMeasure) child;
			} else if (fitText.name.equals("tblCellSpacing")) {
				this.cellSpacing = (WidthMeasure) child;
			} else if (fitText.name.equals("tblInd")) {
				this.tableIndent = (WidthMeasure) child;
			}
		} else if (TableJustificationNode.class.isInstance(child)) {
			this.tableLayout = (TableJustificationNode) child;
		} else if (TableBordersNode.class.isInstance(child)) {
			this.tableBorders = (TableBordersNode) child;
		} else if (ShadingNode.class.isInstance(child)) {
			this.tableShading = (ShadingNode) child;
		} else if (TableLayoutNode.class.isInstance(child)) {
			this.tableCellMargins = (TableLayoutNode) child;
		} else if (TblCellMar.class.isInstance(child)) {
			this.tableCaptionBorders = (TblCellMar) child;
		} else if (TableLookProps.class.isInstance(child)) {
			this.tableCellShading = (TableLookProps) child;
		} else if (TablePropertyExceptionsChange.class.isInstance(child)) {
			this.tableLook = (TablePropertyExceptionsChange) child;
		}
	}
}
