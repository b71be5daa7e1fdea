package com.lanrobex.shapes;

/**
 * A stretch element of a blip fill: the fillRect read inside it, or null when there is none.
 */
public class StretchContainer extends ColorNode {
	public EdgeInsets fillRect;

	public final void deliverBounds(EdgeInsets fillRect) {
		this.fillRect = fillRect;
	}
}
