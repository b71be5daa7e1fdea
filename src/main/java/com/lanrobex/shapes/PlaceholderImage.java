package com.lanrobex.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The picture shown where an image is still loading: a light grey square with a darker frame and
 * a cross, drawn at the screen's density.
 */
public final class PlaceholderImage {
	private PlaceholderImage() {
	}

	public static final class Provider {
		private static final Provider INSTANCE = new Provider();
		private static final int SIZE_DP = 32;

		private Provider() {
		}

		public static Provider getInstance() {
			return INSTANCE;
		}

		public Bitmap createBitmap(Context context) {
			float density = context.getResources().getDisplayMetrics().density;
			int size = Math.max(1, Math.round(SIZE_DP * density));
			Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.rgb(0xE0, 0xE0, 0xE0));
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.rgb(0x90, 0x90, 0x90));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(Math.max(1, density));
			canvas.drawRect(0, 0, size - 1, size - 1, paint);
			canvas.drawLine(0, 0, size, size, paint);
			canvas.drawLine(size, 0, 0, size, paint);
			return bitmap;
		}
	}
}
