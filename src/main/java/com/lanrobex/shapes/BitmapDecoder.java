package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the BMP file that DibDecoder builds from a metafile record into a mutable bitmap.
 */
public final class BitmapDecoder {
	private BitmapDecoder() {
	}

	/** Null when there is no bitmap or it can't be decoded. */
	public static Bitmap decode(byte[] bmp) {
		if (bmp == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		return BitmapFactory.decodeByteArray(bmp, 0, bmp.length, options);
	}
}
