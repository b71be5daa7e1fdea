/*
 * Gathers the child nodes of a table-cell property node: addChild appends every child to a private
 * list in arrival order and also stores it in one public field chosen by its runtime class.
 * Classes are tested in a fixed order and the first match wins. BidiVisualValue and RevisionMark
 * children share a class across several fields, so they are further split by their name string.
 * Each field holds only the most recent matching child, so a second child of the same kind
 * replaces the first while the list keeps both. Fields stay null until a matching child arrives,
 * and the class takes no locks.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CellProperties4 extends ColorNode {

	public CnfStyleValue shading;

	public WidthMeasure width;

	public DecimalNumberNode gridSpan;

	public CellBordersMark vAlign;

	public VerticalMergeNode vMerge;

	public HorizontalMergeNode textDirection;

	public ShadingNode borders;

	public BidiVisualValue noWrap;

	public CellMarginsNode cellMargins;

	public TextDirectionValue cellLayout;

	public BidiVisualValue tcFitText;

	public VerticalAlignNode cellHeight;

	public BidiVisualValue hideMark;

	public CellHeadersNode cellShadingPr;

	public RevisionMark insertedCell;

	public RevisionMark deletedCell;

	public CellMergeValue cellFrame;

	/**
	 * Receives every child, including ones no field accepts, so it is the only place unmatched
	 * children are kept.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final void addChild(ColorNode child) {

		children.add(child);

		// The checks run in this order, so a child that is an instance of several tested classes
		// is stored only in the first field whose class it matches.
		if (CnfStyleValue.class.isInstance(child)) {
			this.shading = (CnfStyleValue) child;
		} else if (WidthMeasure.class.isInstance(child)) {
			this.width = (WidthMeasure) child;
		} else if (DecimalNumberNode.class.isInstance(child)) {
			this.gridSpan = (DecimalNumberNode) child;
		} else if (CellBordersMark.class.isInstance(child)) {
			this.vAlign = (CellBordersMark) child;
		} else if (VerticalMergeNode.class.isInstance(child)) {
			this.vMerge = (VerticalMergeNode) child;
		} else if (HorizontalMergeNode.class.isInstance(child)) {
			this.textDirection = (HorizontalMergeNode) child;
		} else if (ShadingNode.class.isInstance(child)) {
			this.borders = (ShadingNode) child;
		} else if (BidiVisualValue.class.isInstance(child)) {
			// BidiVisualValue children are told apart by name, which must be non-null. Any
			// other name is kept only in children.
			BidiVisualValue tcMargin = (BidiVisualValue) child;
			if (tcMargin.name.equals("noWrap")) {
				this.noWrap = (BidiVisualValue) child;
			} else if (tcMargin.name.equals("tcFitText")) {
				this.tcFitText = (BidiVisualValue) child;
			} else if (tcMargin.name.equals("hideMark")) {
				this.hideMark = (BidiVisualValue) child;
			}
		} else if (CellMarginsNode.class.isInstance(child)) {
			this.cellMargins = (CellMarginsNode) child;
		} else if (TextDirectionValue.class.isInstance(child)) {
			this.cellLayout = (TextDirectionValue) child;
		} else if (VerticalAlignNode.class.isInstance(child)) {
			this.cellHeight = (VerticalAlignNode) child;
		} else if (CellHeadersNode.class.isInstance(child)) {
			this.cellShadingPr = (CellHeadersNode) child;
		} else if (RevisionMark.class.isInstance(child)) {
			RevisionMark revision = (RevisionMark) child;
			// Names other than "cellIns" and "cellDel" leave both revision fields unchanged, and a
			// null name throws NullPointerException here.
			if (revision.name.equals("cellIns")) {
				this.insertedCell = (RevisionMark) child;
			} else if (revision.name.equals("cellDel")) {
				this.deletedCell = (RevisionMark) child;
			}
		} else if (CellMergeValue.class.isInstance(child)) {
			this.cellFrame = (CellMergeValue) child;
		}
	}
}
