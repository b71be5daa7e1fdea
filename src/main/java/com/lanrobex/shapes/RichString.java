package com.lanrobex.shapes;

/**
 * Cell text with formatting runs: run i starts at getRunStart(i) and uses the workbook font
 * getRunFont(i) up to the next run's start.
 */
public final class RichString {

	private static final int[] NO_STARTS = new int[0];
	private static final short[] NO_FONTS = new short[0];

	private final String text;
	private final int[] runStarts;
	private final short[] runFonts;

	public RichString(String text) {
		this(text, NO_STARTS, NO_FONTS);
	}

	public RichString(String text, int[] runStarts, short[] runFonts) {
		if (runStarts.length != runFonts.length) {
			throw new IllegalArgumentException("one font per run");
		}
		this.text = text;
		this.runStarts = runStarts;
		this.runFonts = runFonts;
	}

	public String getText() {
		return text;
	}

	public int getRunCount() {
		return runStarts.length;
	}

	public int getRunStart(int run) {
		return runStarts[run];
	}

	public short getRunFont(int run) {
		return runFonts[run];
	}

	@Override
	public String toString() {
		return text;
	}
}
