/*
 * Collects table-level property children. addChild appends every child to a private list and sets
 * one public field chosen by runtime class, and the first matching class in the chain wins.
 * StringValueNode and WidthMeasure children each fill several fields and are told apart by name,
 * and each field keeps only the latest matching child. Nothing exposes the private list, so
 * children that no field accepts are held but not reachable through this class.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Same routing as TablePropertiesWithChange, but with no TableCaption field and no child iterator. A
 * TableCaption child is kept only in children.
 */
@NotThreadSafe
public class TablePropertiesBase extends ColorNode {

	public StringValueNode tableStyle;

	public TableFloatingPositionValue tableLook;

	public TableOverlap tableOverlap;

	public BidiVisualValue tableHAnchor;

	public DecimalNumberNode rowBandSize;

	public DecimalNumberNode colBandSize;

	public WidthMeasure tableWidth;

	public TableJustificationNode tableJustification;

	public WidthMeasure cellSpacing;

	public WidthMeasure tableIndent;

	public TableBordersNode tableBorders;

	public ShadingNode tableShading;

	public TableLayoutNode tableLayout;

	public TblCellMar tableCellMargins;

	public TableLookProps tableCellShading;

	public StringValueNode tableCaption;

	public StringValueNode tableDescription;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final void addChild(ColorNode child) {

		children.add(child);

		// A StringValueNode named "tblStyle", "tblCaption" or "tblDescription" sets the matching
		// field. A null name throws NullPointerException, and any other name changes no field.
		if (StringValueNode.class.isInstance(child)) {
			StringValueNode field = (StringValueNode) child;
			if (field.name.equals("tblStyle")) {
				this.tableStyle = (StringValueNode) child;
			} else if (field.name.equals("tblCaption")) {
				this.tableCaption = (StringValueNode) child;
			} else if (field.name.equals("tblDescription")) {
				this.tableDescription = (StringValueNode) child;
			}
		} else if (TableFloatingPositionValue.class.isInstance(child)) {
			this.tableLook = (TableFloatingPositionValue) child;
		} else if (TableOverlap.class.isInstance(child)) {
			this.tableOverlap = (TableOverlap) child;
		} else if (BidiVisualValue.class.isInstance(child)) {
			// Any BidiVisualValue lands here regardless of its name.
			this.tableHAnchor = (BidiVisualValue) child;
		} else if (DecimalNumberNode.class.isInstance(child)) {
			// Only the row and column band-size names are stored; another DecimalNumberNode name
			// stays only in children.
			DecimalNumberNode bandSize = (DecimalNumberNode) child;
			if (bandSize.name.equals("tblStyleRowBandSize")) {
				this.rowBandSize = (DecimalNumberNode) child;
			} else if (bandSize.name.equals("tblStyleColBandSize")) {
				this.colBandSize = (DecimalNumberNode) child;
			}
		} else if (WidthMeasure.class.isInstance(child)) {
			// For example, a WidthMeasure named "tblInd" sets tableIndent and leaves tableWidth
			// and cellSpacing as they were. A second "tblW" replaces the first in tableWidth,
			// while children keeps both.
			WidthMeasure fitText = (WidthMeasure) child;
			if (fitText.name.equals("tblW")) {
				this.tableWidth = (WidthMeasure) child;
			} else if (fitText.name.equals("tblCellSpacing")) {
				this.cellSpacing = (WidthMeasure) child;
			} else if (fitText.name.equals("tblInd")) {
				this.tableIndent = (WidthMeasure) child;
			}
		} else if (TableJustificationNode.class.isInstance(child)) {
			this.tableJustification = (TableJustificationNode) child;
		} else if (TableBordersNode.class.isInstance(child)) {
			this.tableBorders = (TableBordersNode) child;
		} else if (ShadingNode.class.isInstance(child)) {
			this.tableShading = (ShadingNode) child;
		} else if (TableLayoutNode.class.isInstance(child)) {
			this.tableLayout = (TableLayoutNode) child;
		} else if (TblCellMar.class.isInstance(child)) {
			// The whole TblCellMar is stored here, and the split of its edges by name happens in
			// TblCellMar.addChild, not in this method.
			this.tableCellMargins = (TblCellMar) child;
		} else if (TableLookProps.class.isInstance(child)) {
			this.tableCellShading = (TableLookProps) child;
		}
	}
}
