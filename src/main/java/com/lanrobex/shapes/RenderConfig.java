package com.lanrobex.shapes;

import android.graphics.Bitmap;

/**
 * Settings of one metafile rendering: the resolution in dots per inch, the bitmap
 * configuration, and whether the rendering was cancelled.
 */
public abstract class RenderConfig {

	private final float resolution;

	protected RenderConfig(float resolution) {
		this.resolution = resolution;
	}

	public float getResolution() {
		return resolution;
	}

	public Bitmap.Config getBitmapConfig() {
		return Bitmap.Config.ARGB_8888;
	}

	public boolean isCancelled() {
		return false;
	}
}
