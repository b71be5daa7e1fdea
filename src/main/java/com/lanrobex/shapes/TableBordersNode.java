package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Border edges keyed by element name. Each edge field keeps the last child with that name.
 */
@NotThreadSafe
public class TableBordersNode extends ColorNode {

	public WordmlBorder top;

	public WordmlBorder start;

	public WordmlBorder left;

	public WordmlBorder bottom;

	public WordmlBorder end;

	public WordmlBorder right;

	public WordmlBorder insideH;

	public WordmlBorder insideV;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final void addChild(ColorNode child) {

		children.add(child);

		// start and left, and end and right, are stored separately and neither is mapped onto the
		// other. name must be non-null. Other names and non-WordmlBorder children remain only in
		// children.
		if (WordmlBorder.class.isInstance(child)) {
			WordmlBorder border = (WordmlBorder) child;
			if (border.name.equals("top")) {
				this.top = (WordmlBorder) child;
			} else if (border.name.equals("start")) {
				this.start = (WordmlBorder) child;
			} else if (border.name.equals("left")) {
				this.left = (WordmlBorder) child;
			} else if (border.name.equals("bottom")) {
				this.bottom = (WordmlBorder) child;
			} else if (border.name.equals("end")) {
				this.end = (WordmlBorder) child;
			} else if (border.name.equals("right")) {
				this.right = (WordmlBorder) child;
			} else if (border.name.equals("insideH")) {
				this.insideH = (WordmlBorder) child;
			} else if (border.name.equals("insideV")) {
				this.insideV = (WordmlBorder) child;
			}
		}
	}
}
