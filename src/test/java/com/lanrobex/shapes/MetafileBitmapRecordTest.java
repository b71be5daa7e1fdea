package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An EMF picture whose StretchDIBits record copies a 2x2 bitmap over the whole frame decodes to
 * that bitmap's colours, scaled: the record is made by type, its bitmap cut out of the record by
 * its offsets and drawn with the record's raster operation.
 */
@RunWith(RobolectricTestRunner.class)
public class MetafileBitmapRecordTest {

	@Test
	public void stretchDibitsDrawsItsBitmap() throws Exception {
		ByteBuffer b = ByteBuffer.allocate(88 + 136 + 20).order(ByteOrder.LITTLE_ENDIAN);
		// EMR_HEADER: bounds 0,0 - 9,9 (inclusive), the rest skipped by the reader
		b.putInt(1).putInt(88).putInt(0).putInt(0).putInt(9).putInt(9);
		b.position(88);
		// EMR_STRETCHDIBITS
		b.putInt(81).putInt(136).putInt(0).putInt(0).putInt(9).putInt(9);
		b.putInt(0).putInt(0); // xDest, yDest
		b.putInt(0).putInt(0).putInt(2).putInt(2); // xSrc, ySrc, cxSrc, cySrc
		b.putInt(80).putInt(40).putInt(120).putInt(16); // offBmi, cbBmi, offBits, cbBits
		b.putInt(0).putInt(0x00CC0020); // DIB_RGB_COLORS, SRCCOPY
		b.putInt(10).putInt(10); // cxDest, cyDest
		// BITMAPINFOHEADER: 2x2, 24 bits, bottom-up
		b.putInt(40).putInt(2).putInt(2).putShort((short) 1).putShort((short) 24).putInt(0).putInt(16)
				.putInt(0).putInt(0).putInt(0).putInt(0);
		// bottom row blue, blue; top row red, green (BGR, rows padded to 8 bytes)
		b.put(new byte[] { (byte) 255, 0, 0, (byte) 255, 0, 0, 0, 0 });
		b.put(new byte[] { 0, 0, (byte) 255, 0, (byte) 255, 0, 0, 0 });
		// EMR_EOF
		b.putInt(14).putInt(20).putInt(0).putInt(0).putInt(20);

		MetafileDecoder decoder = new MetafileDecoder(new ByteArrayInputStream(b.array()));
		Bitmap bitmap = decoder.decode(10, 10, null);

		assertEquals(Color.RED, bitmap.getPixel(2, 2) | 0xFF000000);
		assertEquals(Color.GREEN, bitmap.getPixel(7, 2) | 0xFF000000);
		assertEquals(Color.BLUE, bitmap.getPixel(2, 7) | 0xFF000000);
	}

	/** EMR_STRETCHDIBITS of the 2x2 bitmap above (red, green over blue, blue) to x, y, w, h. */
	private static void stretchDibits(ByteBuffer b, int x, int y, int w, int h) {
		b.putInt(81).putInt(136).putInt(0).putInt(0).putInt(9).putInt(9);
		b.putInt(x).putInt(y).putInt(0).putInt(0).putInt(2).putInt(2);
		b.putInt(80).putInt(40).putInt(120).putInt(16).putInt(0).putInt(0x00CC0020).putInt(w).putInt(h);
		b.putInt(40).putInt(2).putInt(2).putShort((short) 1).putShort((short) 24).putInt(0).putInt(16)
				.putInt(0).putInt(0).putInt(0).putInt(0);
		b.put(new byte[] { (byte) 255, 0, 0, (byte) 255, 0, 0, 0, 0 });
		b.put(new byte[] { 0, 0, (byte) 255, 0, (byte) 255, 0, 0, 0 });
	}

	/** An EMR_EXTSELECTCLIPRGN (RGN_COPY) of 0,0 - 5,5 keeps the bitmap drawn next inside it; one
	 * without region data gives the whole frame back. */
	@Test
	public void aClipRegionClipsWhatIsDrawnUntilItIsReset() throws Exception {
		ByteBuffer b = ByteBuffer.allocate(88 + 64 + 136 + 16 + 136 + 20).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(1).putInt(88).putInt(0).putInt(0).putInt(9).putInt(9);
		b.position(88);
		b.putInt(75).putInt(64).putInt(48).putInt(5);
		b.putInt(32).putInt(1).putInt(1).putInt(16).putInt(0).putInt(0).putInt(5).putInt(5).putInt(0).putInt(0).putInt(5).putInt(5);
		stretchDibits(b, 0, 0, 10, 10);
		b.putInt(75).putInt(16).putInt(0).putInt(5);
		stretchDibits(b, 6, 6, 4, 4);
		b.putInt(14).putInt(20).putInt(0).putInt(0).putInt(20);

		Bitmap bitmap = new MetafileDecoder(new ByteArrayInputStream(b.array())).decode(10, 10, null);

		assertEquals(Color.RED, bitmap.getPixel(2, 2) | 0xFF000000);
		assertEquals(0, bitmap.getPixel(7, 2));
		assertEquals(Color.RED, bitmap.getPixel(6, 6) | 0xFF000000);
	}
}
