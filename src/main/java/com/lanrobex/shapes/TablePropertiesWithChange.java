/*
 * Collects table property children, including a property-change node. addChild appends every child
 * to a private list, then assigns it to one public field chosen by runtime class, testing classes
 * in a fixed order so the first match wins. Single-valued fields keep the latest matching child,
 * so a repeated kind overwrites the field while the list keeps every copy. childIterator exposes
 * that list, which is the only route to children no field accepted, such as a WidthMeasure with an
 * unlisted name.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TablePropertiesWithChange extends ColorNode {

	public StringValueNode tableStyle;

	public TableFloatingPositionValue tableLook;

	public TableOverlap tableOverlap;

	public BidiVisualValue tableHAnchor;

	public DecimalNumberNode rowBandSize;

	public DecimalNumberNode colBandSize;

	public WidthMeasure tableWidth;

	public TableJustificationNode tableLayout;

	public WidthMeasure cellSpacing;

	public WidthMeasure tableIndent;

	public TableBordersNode tableBorders;

	public ShadingNode tableShading;

	public TableLayoutNode tableCellMargins;

	public TblCellMar tableCaptionBorders;

	public TableLookProps tableCellShading;

	public StringValueNode tableCaption;

	public StringValueNode tableDescription;

	public TablePropertiesChangeNode tableExtras;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	/**
	 * Iterates the live list, not a copy, so adding a child during iteration makes the next call
	 * to next() fail with ConcurrentModificationException.
	 */
	public final Iterator<ColorNode> childIterator() {
		return children.iterator();
	}

	public final void addChild(ColorNode child) {

		children.add(child);

		// StringValueNode, DecimalNumberNode and WidthMeasure children each fill several fields, so
		// they are separated by name. name must be non-null, and unmatched names stay only in
		// children.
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
			// Every BidiVisualValue lands in tableHAnchor whatever its name, so when there are
			// several such children only the last is kept in the field.
			this.tableHAnchor = (BidiVisualValue) child;
		} else if (DecimalNumberNode.class.isInstance(child)) {
			DecimalNumberNode bandSize = (DecimalNumberNode) child;
			if (bandSize.name.equals("tblStyleRowBandSize")) {
				this.rowBandSize = (DecimalNumberNode) child;
			} else if (bandSize.name.equals("tblStyleColBandSize")) {
				this.colBandSize = (DecimalNumberNode) child;
			}
		} else if (WidthMeasure.class.isInstance(child)) {
			// For example, children named "tblW" then "tblInd" set tableWidth and then
			// tableIndent, and cellSpacing stays null until a "tblCellSpacing" child arrives.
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
		} else if (TablePropertiesChangeNode.class.isInstance(child)) {
			this.tableExtras = (TablePropertiesChangeNode) child;
		}
	}
}
