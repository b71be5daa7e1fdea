package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Replaces the alpha of a color; the value is given in thousandths of a percent.
 */

public class OpacityEffect extends GammaColorValue {

	private int alpha;

	public OpacityEffect(int alpha) {
		super();
		this.alpha = alpha;
	}

	@Override
	public final int convertComponent(int color) {
		int r, g, b;
		r = Color.red(color);
		g = Color.green(color);
		b = Color.blue(color);
		// alpha is in thousandths of a percent: 100000 gives full opacity, and 50000 gives 0.5, so
		// an alpha byte of 127.
		float alphaValue = (alpha / 100000f);
		return Color.argb((int) (255f * alphaValue), r, g, b);
	}

	public final int getAlpha() {
		return alpha;
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new OpacityEffect(alpha);
	}

}
