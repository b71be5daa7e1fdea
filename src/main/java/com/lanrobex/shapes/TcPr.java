/*
 * Holds the properties of one table cell. addChild appends each child to an ordered list and
 * stores it in a field chosen by its class, or by its name for BidiVisualValue and RevisionMark.
 * Each field keeps only the last matching child, while children keeps every child in order.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TcPr extends ColorNode {

	/**
	 * Field names do not follow the stored types: shading receives CnfStyleValue children and
	 * vAlign receives HMergeNode ones, so check addChild before relying on a field.
	 */
	public CnfStyleValue shading;

	public TableWidth cellBorder;

	public DecimalNumberNode gridSpan;

	public HMergeNode vAlign;

	public VerticalMergeNode vMerge;

	public CellBordersNode tableBorders;

	public ShadingNode borders;

	public BidiVisualValue noWrap;

	public CellMarginsNode cellBorders;

	public TextDirectionValue textDirection;

	public BidiVisualValue fitText;

	public VerticalAlignNode cellHeight;

	public BidiVisualValue hideMark;

	public CellHeadersNode sectionContainer;

	public RevisionMark cellIns;

	public RevisionMark cellDel;

	public CellMergeValue cellMerge;

	public CellPropertiesChangeNode cellHeader;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	/**
	 * Returns the live LinkedList iterator; adding a child during iteration makes the next step
	 * throw ConcurrentModificationException.
	 */
	public final Iterator<ColorNode> children() {
		return children.iterator();
	}

	/**
	 * Records the child and stores it in the field matching its type and, for named markers, its name.
	 */
	public final void addChild(ColorNode color) {
		// Listed first, so the child is kept even if a null name makes a later equals call throw
		// NullPointerException.
		children.add(color);
		if (CnfStyleValue.class.isInstance(color)) {
			this.shading = (CnfStyleValue) color;
		} else if (TableWidth.class.isInstance(color)) {
			this.cellBorder = (TableWidth) color;
		} else if (DecimalNumberNode.class.isInstance(color)) {
			this.gridSpan = (DecimalNumberNode) color;
		} else if (HMergeNode.class.isInstance(color)) {
			this.vAlign = (HMergeNode) color;
		} else if (VerticalMergeNode.class.isInstance(color)) {
			this.vMerge = (VerticalMergeNode) color;
		} else if (CellBordersNode.class.isInstance(color)) {
			this.tableBorders = (CellBordersNode) color;
		} else if (ShadingNode.class.isInstance(color)) {
			this.borders = (ShadingNode) color;
		} else if (BidiVisualValue.class.isInstance(color)) {
			// Name "noWrap" fills noWrap, "tcFitText" fills fitText and "hideMark" fills hideMark;
			// any other name, for example "vMerge", leaves all three unchanged.
			if (((BidiVisualValue) color).name.equals("noWrap")) {
				this.noWrap = (BidiVisualValue) color;
			} else if (((BidiVisualValue) color).name.equals("tcFitText")) {
				this.fitText = (BidiVisualValue) color;
			} else if (((BidiVisualValue) color).name.equals("hideMark")) {
				this.hideMark = (BidiVisualValue) color;
			}
		} else if (CellMarginsNode.class.isInstance(color)) {
			this.cellBorders = (CellMarginsNode) color;
		} else if (TextDirectionValue.class.isInstance(color)) {
			this.textDirection = (TextDirectionValue) color;
		} else if (VerticalAlignNode.class.isInstance(color)) {
			this.cellHeight = (VerticalAlignNode) color;
		} else if (CellHeadersNode.class.isInstance(color)) {
			this.sectionContainer = (CellHeadersNode) color;
		} else if (RevisionMark.class.isInstance(color)) {
			// Here RevisionMark is told apart by "cellIns" and "cellDel", so the same class
			// is filed differently than in MarkupContainer.
			if (((RevisionMark) color).name.equals("cellIns")) {
				this.cellIns = (RevisionMark) color;
			} else if (((RevisionMark) color).name.equals("cellDel")) {
				this.cellDel = (RevisionMark) color;
			}
		} else if (CellMergeValue.class.isInstance(color)) {
			// A second CellMergeValue replaces the first here, as with every field in this chain,
			// while both stay in children.
			this.cellMerge = (CellMergeValue) color;
		} else if (CellPropertiesChangeNode.class.isInstance(color)) {
			this.cellHeader = (CellPropertiesChangeNode) color;
		}
	}

}
