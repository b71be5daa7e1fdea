package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Same filing as TableBorders3, but limited to six edges. Names such as insideH or tl2br match
 * nothing here and remain only in children.
 */
@NotThreadSafe
public class CellBorders3 extends ColorNode {

	public CellBorder2 top;

	public CellBorder2 start;

	public CellBorder2 left;

	public CellBorder2 bottom;

	public CellBorder2 end;

	public CellBorder2 right;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	/**
	 * Records the child and, for a cell border, stores it in the field matching its name.
	 */
	public final void addChild(ColorNode color) {
		children.add(color);
		// A null name throws NullPointerException after the child is already in children.
		if (CellBorder2.class.isInstance(color)) {
			if (((CellBorder2) color).name.equals("top")) {
				this.top = (CellBorder2) color;
			} else if (((CellBorder2) color).name.equals("start")) {
				this.start = (CellBorder2) color;
			} else if (((CellBorder2) color).name.equals("left")) {
				this.left = (CellBorder2) color;
			} else if (((CellBorder2) color).name.equals("bottom")) {
				this.bottom = (CellBorder2) color;
			} else if (((CellBorder2) color).name.equals("end")) {
				this.end = (CellBorder2) color;
			} else if (((CellBorder2) color).name.equals("right")) {
				this.right = (CellBorder2) color;
			}
		}
	}

}
