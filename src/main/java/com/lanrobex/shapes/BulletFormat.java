package com.lanrobex.shapes;

/**
 * How the bullets of a text style are formatted.
 */
public final class BulletFormat {

	private BulletFormat() {
	}

	/**
	 * How a bullet's size is given: by the default, as a fixed point size, or relative to the
	 * text.
	 */
	public enum BulletSizeType {
		DEFAULT, FIXED, VARIABLE
	}
}
