package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws the source rectangle of a record's bitmap into the destination rectangle with the
 * record's ternary raster operation. A plain copy goes through the canvas; any other operation
 * combines pattern (the paint's colour), source and destination bit by bit in the target bitmap.
 */
public final class BitmapRenderer {

	public void draw(Bitmap src, Bitmap dst, Canvas canvas, Paint paint, int xSrc, int ySrc,
			int widthSrc, int heightSrc, int x, int y, int width, int height, RasterOp2 rop) {
		if (rop == null || rop == RasterOp2.D) {
			return;
		}
		Rect dstRect = new Rect(Math.min(x, x + width), Math.min(y, y + height),
				Math.max(x, x + width), Math.max(y, y + height));
		if (rop == RasterOp2.SRCCOPY && src != null) {
			Rect srcRect = new Rect(xSrc, ySrc, xSrc + widthSrc, ySrc + heightSrc);
			canvas.drawBitmap(src, srcRect, dstRect, null);
			return;
		}
		if (dst == null || !dst.isMutable()) {
			return;
		}
		// The device pixels the destination rectangle covers.
		RectF mapped = new RectF(dstRect);
		Matrix m = canvas.getMatrix();
		m.mapRect(mapped);
		Rect device = new Rect();
		mapped.round(device);
		if (!device.intersect(0, 0, dst.getWidth(), dst.getHeight())) {
			return;
		}
		int w = device.width();
		int h = device.height();
		int[] d = new int[w * h];
		dst.getPixels(d, 0, w, device.left, device.top, w, h);
		int[] s = null;
		if (src != null) {
			Bitmap scaled = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			new Canvas(scaled).drawBitmap(src,
					new Rect(xSrc, ySrc, xSrc + widthSrc, ySrc + heightSrc),
					new Rect(0, 0, w, h), null);
			s = new int[w * h];
			scaled.getPixels(s, 0, w, 0, 0, w, h);
			scaled.recycle();
		}
		int p = paint != null ? paint.getColor() : 0xFF000000;
		int op = rop.getIndex();
		for (int i = 0; i < d.length; i++) {
			d[i] = 0xFF000000 | combine(op, p, s != null ? s[i] : 0, d[i]) & 0xFFFFFF;
		}
		dst.setPixels(d, 0, w, device.left, device.top, w, h);
	}

	/**
	 * Bit n of the operation index is the result where pattern, source and destination bits
	 * form n = P*4 + S*2 + D.
	 */
	static int combine(int op, int p, int s, int d) {
		int result = 0;
		for (int n = 0; n < 8; n++) {
			if ((op & (1 << n)) != 0) {
				int pm = (n & 4) != 0 ? p : ~p;
				int sm = (n & 2) != 0 ? s : ~s;
				int dm = (n & 1) != 0 ? d : ~d;
				result |= pm & sm & dm;
			}
		}
		return result;
	}
}
