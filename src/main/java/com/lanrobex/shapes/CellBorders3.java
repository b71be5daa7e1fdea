package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Same filing as CellBordersNode, but limited to six edges. Names such as insideH or tl2br match
 * nothing here and remain only in children.
 */
@NotThreadSafe
public class CellBorders3 extends ColorNode {

	public TableWidth top;

	public TableWidth start;

	public TableWidth left;

	public TableWidth bottom;

	public TableWidth end;

	public TableWidth right;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	/**
	 * Records the child and, for a cell border, stores it in the field matching its name.
	 */
	public final void addChild(ColorNode color) {
		children.add(color);
		// A null name throws NullPointerException after the child is already in children.
		if (TableWidth.class.isInstance(color)) {
			if (((TableWidth) color).name.equals("top")) {
				this.top = (TableWidth) color;
			} else if (((TableWidth) color).name.equals("start")) {
				this.start = (TableWidth) color;
			} else if (((TableWidth) color).name.equals("left")) {
				this.left = (TableWidth) color;
			} else if (((TableWidth) color).name.equals("bottom")) {
				this.bottom = (TableWidth) color;
			} else if (((TableWidth) color).name.equals("end")) {
				this.end = (TableWidth) color;
			} else if (((TableWidth) color).name.equals("right")) {
				this.right = (TableWidth) color;
			}
		}
	}

}
