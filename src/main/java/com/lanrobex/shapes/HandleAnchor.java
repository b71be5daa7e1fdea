package com.lanrobex.shapes;

/**
 * Which side of a shape a resize handle drags.
 */
public final class HandleAnchor {

	public enum Side {
		AT_TOP, AT_BOTTOM, AT_LEFT, AT_RIGHT, UNKOWN
	}

	private HandleAnchor() {
	}
}
