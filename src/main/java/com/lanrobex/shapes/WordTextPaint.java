package com.lanrobex.shapes;

import android.text.TextPaint;

/**
 * The paint a page of a Word document is drawn with, carrying the drawing options of the view.
 */
public class WordTextPaint extends TextPaint {
	/** The run's font size is scaled (bold, small caps, sub- or superscript); line metrics are then
	 * measured at {@link #originalFontSize}. */
	public boolean sizeScaled;
	public int originalFontSize;
	/** Draw all text in {@link #fixedColor} instead of the runs' colours. */
	public boolean useFixedColor;
	public int fixedColor;
	/** A colour theme is on; {@link #textColor} is its text colour. */
	public boolean themed;
	public int textColor;
	/** The page colour; run backgrounds equal to it are not drawn. */
	public int bgColor;
	/** Draw no backgrounds (cell shading, run highlights). */
	public boolean skipBackground;

	public WordTextPaint() {
		super(ANTI_ALIAS_FLAG);
	}
}
