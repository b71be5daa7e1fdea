/*
 * Collects the children of a cell-borders element in the order they are added. It also keeps a
 * direct reference to each WordmlBorder whose name matches one of ten edge names, so callers can
 * read an edge without scanning. Only addChild fills the fields, and nothing here clears them.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CellBordersNode extends ColorNode {

	public WordmlBorder top;

	public WordmlBorder start;

	public WordmlBorder left;

	public WordmlBorder bottom;

	public WordmlBorder end;

	public WordmlBorder right;

	public WordmlBorder insideH;

	public WordmlBorder insideV;

	public WordmlBorder tl2br;

	public WordmlBorder tr2bl;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	/**
	 * Records the child and, for a border edge, stores it in the field matching its name.
	 */
	public final void addChild(ColorNode color) {
		// The child is listed before its name is read, so a WordmlBorder with a null name, whose
		// equals call throws NullPointerException, is still kept in children.
		children.add(color);
		if (WordmlBorder.class.isInstance(color)) {
			// A second border with the same name replaces the earlier field value, and both stay
			// in children; any other name changes no field.
			if (((WordmlBorder) color).name.equals("top")) {
				this.top = (WordmlBorder) color;
			} else if (((WordmlBorder) color).name.equals("start")) {
				this.start = (WordmlBorder) color;
			} else if (((WordmlBorder) color).name.equals("left")) {
				this.left = (WordmlBorder) color;
			} else if (((WordmlBorder) color).name.equals("bottom")) {
				this.bottom = (WordmlBorder) color;
			} else if (((WordmlBorder) color).name.equals("end")) {
				this.end = (WordmlBorder) color;
			} else if (((WordmlBorder) color).name.equals("right")) {
				this.right = (WordmlBorder) color;
			} else if (((WordmlBorder) color).name.equals("insideH")) {
				this.insideH = (WordmlBorder) color;
			} else if (((WordmlBorder) color).name.equals("insideV")) {
				this.insideV = (WordmlBorder) color;
			} else if (((WordmlBorder) color).name.equals("tl2br")) {
				this.tl2br = (WordmlBorder) color;
			} else if (((WordmlBorder) color).name.equals("tr2bl")) {
				this.tr2bl = (WordmlBorder) color;
			}
		}
	}

}
