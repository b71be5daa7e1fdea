/*
 * Builds a wrap polygon from Offset children. addChild keeps every child in a list, stores the one
 * named "start" as startPoint, and appends each one named "lineTo", in arrival order, to lineTo,
 * which the constructor starts empty.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class WrapPolygonNode extends ColorNode {
	@Nullable
	public String pathType;
	public Offset startPoint;
	public List<Offset> lineTo;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public WrapPolygonNode() {
		this.lineTo = new ArrayList<Offset>();
	}

	public final void addChild(ColorNode c) {
		children.add(c);
		if (Offset.class.isInstance(c)) {
			Offset d = (Offset) c;

			if (d.name.equals("start")) {
				startPoint = d;
			} else if (d.name.equals("lineTo")) {
				lineTo.add(d);
			}
		}
	};
}
