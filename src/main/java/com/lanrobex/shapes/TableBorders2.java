package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Border edges keyed by element name. Each edge field keeps the last child with that name.
 */
@NotThreadSafe
public class TableBorders2 extends ColorNode {

	public BorderEdge2 top;

	public BorderEdge2 start;

	public BorderEdge2 left;

	public BorderEdge2 bottom;

	public BorderEdge2 end;

	public BorderEdge2 right;

	public BorderEdge2 insideH;

	public BorderEdge2 insideV;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final void addChild(ColorNode child) {

		children.add(child);

		// start and left, and end and right, are stored separately and neither is mapped onto the
		// other. name must be non-null. Other names and non-BorderEdge2 children remain only in
		// children.
		if (BorderEdge2.class.isInstance(child)) {
			BorderEdge2 border = (BorderEdge2) child;
			if (border.name.equals("top")) {
				this.top = (BorderEdge2) child;
			} else if (border.name.equals("start")) {
				this.start = (BorderEdge2) child;
			} else if (border.name.equals("left")) {
				this.left = (BorderEdge2) child;
			} else if (border.name.equals("bottom")) {
				this.bottom = (BorderEdge2) child;
			} else if (border.name.equals("end")) {
				this.end = (BorderEdge2) child;
			} else if (border.name.equals("right")) {
				this.right = (BorderEdge2) child;
			} else if (border.name.equals("insideH")) {
				this.insideH = (BorderEdge2) child;
			} else if (border.name.equals("insideV")) {
				this.insideV = (BorderEdge2) child;
			}
		}
	}
}
