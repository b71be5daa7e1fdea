package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Metafile rendering settings taken from bitmap decoding options, at the given resolution.
 */
public final class DecodeOptions extends RenderConfig {

	private final BitmapFactory.Options options;

	public DecodeOptions(BitmapFactory.Options options, float resolution) {
		super(resolution);
		this.options = options;
	}

	@Override
	public Bitmap.Config getBitmapConfig() {
		return options.inPreferredConfig != null ? options.inPreferredConfig : super.getBitmapConfig();
	}

	@Override
	@SuppressWarnings("deprecation")
	public boolean isCancelled() {
		return options.mCancel;
	}
}
