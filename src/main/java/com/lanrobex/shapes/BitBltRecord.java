/*
 * Holds one bitmap block-transfer record. write reads its destination rectangle, raster operation,
 * source origin, transform and embedded device-independent bitmap from a DataReader. draw then
 * copies that bitmap onto the render target's bitmap, canvas and paint. The decoded bitmap is
 * recycled after every draw attempt, successful or not.
 */
package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.IOException;

public final class BitBltRecord extends SerializableElement {

	private int destHeight;

	private int destWidth;

	private int destY;

	private int destX;

	private RasterOp2 rop;

	private int srcX;

	private int srcY;

	private Matrix transform;

	protected int usage;

	protected int flags;

	private int bitmapOffset;

	private int bitmapLength;

	/**
	 * Bitmap copied from source to the destination.
	 */
	private Bitmap bitmap;

	public BitBltRecord(){
		super(0x4c);
	}

	@Override
	public final void draw(RenderTarget renderTarget) {
		// Any failure in the copy is swallowed, and the finally block still recycles the bitmap.
		try {
			BitmapRenderer renderer = new BitmapRenderer();
			renderer.draw(
					this.bitmap,
					renderTarget.getBitmap(),
					renderTarget.getCanvas(),
					renderTarget.getPaint(),
					this.srcX,
					this.srcY,
					this.destWidth,
					this.destHeight,
					this.destX,
					this.destY,
					this.destWidth,
					this.destHeight,
					this.rop);
		} catch (Exception ex) {
			// do nothing
		} finally {
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
	}

	@Override
	public final void write(DataReader r, int recordSize) throws IOException{
		// The reads run in a fixed order matching the record layout, so moving one read shifts
		// every later value.
		r.skip();
		this.destX = r.readInt();
		this.destY = r.readInt();
		this.destWidth = r.readInt();
		this.destHeight = r.readInt();
		this.rop = RasterOp2.fromValue(r.readUnsignedShort());
		this.srcX = r.readInt();
		this.srcY = r.readInt();
		this.transform = r.readMatrix();
		this.usage = r.readByte();
		this.flags = r.readUnsignedShort();
		// These four header values locate the bitmap info and pixel data inside the record and go
		// straight to DibDecoder; bitmapOffset and bitmapLength are also kept for toString.
		int bmiLen = r.readUnsignedShort();
		this.bitmapOffset = r.readUnsignedShort();
		int bmiSize = r.readUnsignedShort();
		this.bitmapLength = r.readUnsignedShort();
		this.bitmap = BitmapDecoder.decode(DibDecoder.decode(
				r,
				bmiLen,
				this.bitmapOffset,
				bmiSize,
				this.bitmapLength,
				100));
		
		// A null bitmap is only logged, so the record still loads and draw then works with a null
		// bitmap.
		if (this.bitmap == null &&
				this.rop != RasterOp2.PATINVERT &&
				this.rop != RasterOp2.PATCOPY && 
				this.rop != RasterOp2.D) {
			Log.e("IMAGE", "IMAGE IS NULL! rop3: " + this.rop.name() );
		}
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(super.toString());
		// The printed bitmap length is offset plus length, for example 40 + 1200 gives 1240.
		builder.append(String
				.format("\nbitmap len: %1$d, x: %2$d, y: %3$d, width: %4$d, height: %5$d, xSrc: %6$d, ySrc: %7$d, rop: %8$s, matrix: %9$s",
						bitmapOffset + bitmapLength,
						destX,
						destY,
						destWidth,
						destHeight,
						srcX,
						srcY,
						rop,
						transform.toShortString()));
		return builder.toString();
	}
}
