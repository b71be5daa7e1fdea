/*
 * Collects the child nodes of a table property exception. addChild appends each child to a private
 * list and stores it in one public field picked by runtime class, and WidthMeasure children are
 * further split by name. Each field keeps the latest matching child and stays null until one
 * arrives. The private list is never exposed, so unrouted children are held but cannot be read
 * here.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TablePropertyExceptions extends ColorNode {

	public WidthMeasure tableWidth;

	public TableJustificationNode tableLayout;

	public WidthMeasure cellSpacing;

	public WidthMeasure tableIndent;

	public TableBordersNode tableBorders;

	public ShadingNode tableShading;

	public TableLayoutNode tableCellMargins;

	public TblCellMar tableCaptionBorders;

	public TableLookProps tableCellShading;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final void addChild(ColorNode child) {

		children.add(child);

		// Split by name, which must be non-null. Any WidthMeasure name other than the three listed
		// stays only in children.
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
			// TableBordersNode is checked before ShadingNode. The first matching branch alone
			// decides the field.
			this.tableBorders = (TableBordersNode) child;
		} else if (ShadingNode.class.isInstance(child)) {
			this.tableShading = (ShadingNode) child;
		} else if (TableLayoutNode.class.isInstance(child)) {
			// A TableLayoutNode is stored as tableCellMargins and a TblCellMar as
			// tableCaptionBorders, and each replaces any earlier child of the same class.
			this.tableCellMargins = (TableLayoutNode) child;
		} else if (TblCellMar.class.isInstance(child)) {
			this.tableCaptionBorders = (TblCellMar) child;
		} else if (TableLookProps.class.isInstance(child)) {
			this.tableCellShading = (TableLookProps) child;
		}
	}
}
