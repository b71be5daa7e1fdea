package com.lanrobex.shapes;

/**
 * A shape geometry given by its own paths instead of a preset.
 */
public final class CustomGeometry {

	private final CustomPath path;

	public CustomGeometry(CustomPath path) {
		this.path = path;
	}

	public final CustomPath getPath() {
		return path;
	}
}
