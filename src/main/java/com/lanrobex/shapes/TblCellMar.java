/*
 * Holds a table's cell margins per edge: addChild appends every child to a private list and stores
 * each WidthMeasure in the field whose edge name matches its name string.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Routed like TableBordersNode, but with six edges typed as WidthMeasure and no inside edges.
 */
@NotThreadSafe
public class TblCellMar extends ColorNode {

	public WidthMeasure top;

	public WidthMeasure start;

	public WidthMeasure left;

	public WidthMeasure bottom;

	public WidthMeasure end;

	public WidthMeasure right;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final void addChild(ColorNode child) {

		children.add(child);

		// Children that are not WidthMeasure, and names other than the six edges, stay only in
		// children. A null name throws NullPointerException, and a repeated edge name replaces the
		// earlier value.
		if (WidthMeasure.class.isInstance(child)) {
			WidthMeasure border = (WidthMeasure) child;
			if (border.name.equals("top")) {
				this.top = (WidthMeasure) child;
			} else if (border.name.equals("start")) {
				this.start = (WidthMeasure) child;
			} else if (border.name.equals("left")) {
				this.left = (WidthMeasure) child;
			} else if (border.name.equals("bottom")) {
				this.bottom = (WidthMeasure) child;
			} else if (border.name.equals("end")) {
				this.end = (WidthMeasure) child;
			} else if (border.name.equals("right")) {
				this.right = (WidthMeasure) child;
			}
		}
	}
}
