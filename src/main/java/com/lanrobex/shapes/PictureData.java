package com.lanrobex.shapes;

/**
 * The bytes of a picture on a sheet and their format: 2 is EMF, 3 WMF, others bitmaps.
 */
public final class PictureData {

	public static final int FORMAT_EMF = 2;
	public static final int FORMAT_WMF = 3;

	/**
	 * Holds the picture's bytes.
	 */
	public static final class Source {
		private final byte[] bytes;

		public Source(byte[] bytes) {
			this.bytes = bytes;
		}

		public byte[] getBytes() {
			return bytes;
		}
	}

	public final Source source;
	private final int format;

	public PictureData(byte[] bytes, int format) {
		this.source = new Source(bytes);
		this.format = format;
	}

	public int getFormat() {
		return format;
	}
}
