/*
 * Record that reads destination and source rectangles, a usage value, a raster operation and an
 * embedded image, which it decodes while reading. draw copies the source region into the
 * destination region of the target's canvas through BitmapRenderer using that raster operation.
 */
package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

public class StretchDibRecord extends SerializableElement {

	public StretchDibRecord() {
		super(81);
	}

	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected int xSrc;
	protected int ySrc;
	protected int widthSrc;
	protected int heightSrc;
	protected RasterOp2 rop3;
	protected ImageFormat2 usage;
	protected Bitmap bitmap;

	@Override
	public final void draw(final RenderTarget rt) {
		// Without a bitmap the record only logs itself and draws nothing.
		if (bitmap == null) {
			Log.e("RENDER",
					"image is null!!! for stretchDIBits: \n" + this.toString());
			return;
		}
		BitmapRenderer renderer = new BitmapRenderer();
		renderer.draw(bitmap, rt.getBitmap(), rt.getCanvas(), rt.getPaint(),
				xSrc, ySrc, widthSrc, heightSrc, x, y, width, height, rop3);
		// recycle frees the pixels at once, so this record's bitmap cannot be drawn again.
		bitmap.recycle();
	}

	@Override
	public void write(DataReader source, int recordSize) throws IOException {
		// The rectangle is read only to step past it.
		source.readRect();
		x = source.readInt();
		y = source.readInt();
		xSrc = source.readInt();
		ySrc = source.readInt();
		widthSrc = source.readInt();
		heightSrc = source.readInt();
		// These four header values only feed DibDecoder and are not kept on the record.
		int biClrused = source.readWord();
		int biSize = source.readWord();
		int infoWidth = source.readWord();
		int infoHeight = source.readWord();
		usage = ImageFormat2.fromValue(source.readWord());
		rop3 = RasterOp2.fromValue(source.readWord());
		width = source.readInt();
		height = source.readInt();
		bitmap = BitmapDecoder.decode(DibDecoder.decode(source, biClrused, biSize, infoWidth, infoHeight, 80));
	}

	public String toString() {
		return super.toString()
				+ String.format("\n x: %1$d, y: %2$d, width: %3$d, height: %4$d, \n xSrc: %5$d, ySrc: %6$d, widthSrc: %7$d, heightSrc: %8$d, rop3: %9$S, usage: %10$s", x, y, width, height, xSrc, ySrc, widthSrc, heightSrc, rop3.name(), usage.name());
	}
}
