package com.lanrobex.shapes;

/**
 * The scale of a shape that sits straight in the text, outside any group: one to one.
 */
public final class ImageCallbackListener implements Scalable {
	@Override
	public final double getScaleX() {
		return 1;
	}

	@Override
	public final double getScaleY() {
		return 1;
	}
}
