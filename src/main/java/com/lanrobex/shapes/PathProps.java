package com.lanrobex.shapes;

/**
 * A path gradient's path element: the path kind (circle, rect or shape) and its fillToRect.
 */
public class PathProps extends ColorNode {
	public String pathType;
	public EdgeInsets fillToRect;

	public final void addChild(EdgeInsets fillToRect) {
		this.fillToRect = fillToRect;
	}
}
