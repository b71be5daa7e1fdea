package com.lanrobex.shapes;

/**
 * Constants of metafile text records.
 */
public final class TextConstants {

	/**
	 * Text alignment flags; left, top and not updating the position are the zero defaults.
	 */
	public enum TextAlignment {
		TA_NOUPDATECP(0), TA_LEFT(0), TA_TOP(0), TA_UPDATECP(1), TA_RIGHT(2), TA_CENTER(6),
		TA_BOTTOM(8), TA_BASELINE(24), TA_RTLREADING(256);

		private final int value;

		TextAlignment(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private TextConstants() {
	}
}
