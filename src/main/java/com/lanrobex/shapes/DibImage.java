/*
 * Reads one bitmap record from a DataReader and, when applied, draws the decoded bitmap on a
 * RenderTarget. read must run before apply, since apply passes on whatever bitmap holds.
 */
package com.lanrobex.shapes;

import android.graphics.Bitmap;

import java.io.IOException;

public final class DibImage implements MetafileObject {

	@Override
	public final void apply(RenderTarget rt) {
        rt.drawBitmap(bitmap);
	}

	public final void read(DataReader rdr) throws IOException {
		// The first 32-bit value is read and discarded so that the reads below start at the
		// following field.
		rdr.readUInt32();
        // image format
        format = ImageFormat2.fromValue((int) rdr.readUInt32());
        final int dibLength = (int) rdr.readUInt32();
        final int dataType = (int) rdr.readUInt32();
        final int rop3 = (int) rdr.readUInt32();
        final int bpp = 32;
        // The sixth 32-bit value is read inline as an argument, after the four above; bpp is fixed
        // at 32 and not read.
        bitmap = BitmapDecoder.decode(DibDecoder.decode(rdr, dibLength, dataType, rop3, (int) rdr.readUInt32(), bpp));
	}
	
    @Override
    public final String toString() {
        return super.toString() + " dib len: " + (bitmap == null ? "null" : (bitmap.getWidth() + " " + bitmap.getHeight()));
    }
    
	private ImageFormat2 format;
	
	protected Bitmap bitmap;
}
