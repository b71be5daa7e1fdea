package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Routed like TableBordersNode, but with six edges typed as FitTextValue and no inside edges.
 */
@NotThreadSafe
public class TblCellMar extends ColorNode {

	public FitTextValue top;

	public FitTextValue start;

	public FitTextValue left;

	public FitTextValue bottom;

	public FitTextValue end;

	public FitTextValue right;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final void addChild(ColorNode child) {

		children.add(child);

		// Routing is by name, which must be non-null. Unknown names and other types stay only in
		// children, and a repeated name replaces the earlier edge.
		if (FitTextValue.class.isInstance(child)) {
			FitTextValue border = (FitTextValue) child;
			if (border.name.equals("top")) {
				this.top = (FitTextValue) child;
			} else if (border.name.equals("start")) {
				this.start = (FitTextValue) child;
			} else if (border.name.equals("left")) {
				this.left = (FitTextValue) child;
			} else if (border.name.equals("bottom")) {
				this.bottom = (FitTextValue) child;
			} else if (border.name.equals("end")) {
				this.end = (FitTextValue) child;
			} else if (border.name.equals("right")) {
				this.right = (FitTextValue) child;
			}
		}
	}
}
