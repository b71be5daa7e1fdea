package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Border set with one slot per edge name. A second edge with the same name replaces the first
 * here, while both stay in children.
 */
@NotThreadSafe
public class TableBorders3 extends ColorNode {

	public BorderEdge2 top;

	public BorderEdge2 start;

	public BorderEdge2 left;

	public BorderEdge2 bottom;

	public BorderEdge2 end;

	public BorderEdge2 right;

	public BorderEdge2 insideH;

	public BorderEdge2 insideV;

	public BorderEdge2 tl2br;

	public BorderEdge2 tr2bl;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	/**
	 * Records the child and, for a border edge, stores it in the field matching its name.
	 */
	public final void addChild(ColorNode color) {
		children.add(color);
		if (BorderEdge2.class.isInstance(color)) {
			// start/left and end/right are separate slots filled by exact name. Neither is copied
			// into the other when only one is present.
			if (((BorderEdge2) color).name.equals("top")) {
				this.top = (BorderEdge2) color;
			} else if (((BorderEdge2) color).name.equals("start")) {
				this.start = (BorderEdge2) color;
			} else if (((BorderEdge2) color).name.equals("left")) {
				this.left = (BorderEdge2) color;
			} else if (((BorderEdge2) color).name.equals("bottom")) {
				this.bottom = (BorderEdge2) color;
			} else if (((BorderEdge2) color).name.equals("end")) {
				this.end = (BorderEdge2) color;
			} else if (((BorderEdge2) color).name.equals("right")) {
				this.right = (BorderEdge2) color;
			} else if (((BorderEdge2) color).name.equals("insideH")) {
				this.insideH = (BorderEdge2) color;
			} else if (((BorderEdge2) color).name.equals("insideV")) {
				this.insideV = (BorderEdge2) color;
			} else if (((BorderEdge2) color).name.equals("tl2br")) {
				this.tl2br = (BorderEdge2) color;
			} else if (((BorderEdge2) color).name.equals("tr2bl")) {
				this.tr2bl = (BorderEdge2) color;
			}
		}
	}

}
