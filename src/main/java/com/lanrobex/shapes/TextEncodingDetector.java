/*
 * Picks a character set name for reading text. detectBom reads up to three bytes and recognises
 * the UTF-16LE, UTF-16BE and UTF-8 byte order marks. It passes the result through resolveCharset,
 * which falls back to the locale charset and then the platform default when the name is null or
 * unsupported.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TextEncodingDetector {
	private TextEncodingDetector() {
	}

	@Nonnull
	public static String resolveCharset(@Nullable String preferredEncoding) {
		if (preferredEncoding == null
				|| !Charset.isSupported(preferredEncoding)) {
			preferredEncoding = LanguageCharsetMap.getLocaleCharset();
			if (!Charset.isSupported(preferredEncoding)) {
				preferredEncoding = Charset.defaultCharset().displayName();
			}
		}
		return preferredEncoding;
	}
	

	public static final class BomInfo {
		public String encoding;
		public int bomLength;
	}
	

	public static void detectBom(@Nonnull RandomAccessFile raf,
			@Nonnull BomInfo out, boolean applyHeuristics) throws IOException {
		byte[] buf = new byte[3];
		// Reading moves the file pointer by up to three bytes whatever is found; bomLength tells
		// how many belong to the mark, 0 when there is none.
		int len = raf.read(buf);
		if (len < 0)
			len = 0;
		assert out != null;

		out.encoding = null;
		out.bomLength = 0;
		if (len >= 2) {
			int b0 = buf[0] & 0xFF;
			int b1 = buf[1] & 0xFF;
			if (b0 == 0xFF && b1 == 0xFE) {
				// we might have little-endian UTF-16 here
				out.encoding = "UTF-16LE";
				out.bomLength = 2;
			} else if (b0 == 0xFE && b1 == 0xFF) {
				// we might have big-endian UTF-16 here
				out.encoding = "UTF-16BE";
				out.bomLength = 2;
			} else if (b0 == 0xEF && b1 == 0xBB && len >= 3) {
				int b2 = buf[2] & 0xFF;
				if (b2 == 0xBF) {
					// we have UTF-8
					out.encoding = "UTF-8";
					out.bomLength = 3;
				}
			}
		}
		out.encoding = resolveCharset(out.encoding);
	}

}
