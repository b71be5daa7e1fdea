/*
 * Measures and draws a single symbol string from a SymbolText, giving integral signs their own
 * baseline when drawing. measure raises the stored ascent to .65 of the painter's ascent only when
 * that is larger, and does the same for the descent with the painter's descent. It then sets the
 * advance to the measured text width.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Draw a big symbol.
 * 
 */
public final class SymbolBox extends MathLayoutBox {

	private SymbolText source;

	public SymbolBox(SymbolText source, ScalableUnitConverter unitConverter,
			ColorSource colorSource, int level, LimitMode limitMode) {
		super(unitConverter, colorSource, level, limitMode);
		this.source = source;
		reset();
	}

	@Override
	public final void measure() {

		if (source != null && source.context != null) {
			this.applyTextStyle(source.context, style, level, argType);
		}

		float ascentt = .65f * textPainter.getAscent();
		float descentt = textPainter.getDescent();
		if (ascentt > this.ascent)
			this.ascent = ascentt;
		if (descentt > this.descent)
			this.descent = descentt;
		this.totalHeight = this.ascent + this.descent;

		advance  = textPainter.measureText(source.text);
	}

	@Override
	public final void position() {
		this.offsetX = 0;
		this.offsetY = this.ascent;
	}

	@Override
	public final void draw(float left, float top, Canvas canvas) {

		if (source != null && source.context != null) {
			this.applyTextStyle(source.context, style, level, argType);
		}

		if (source.text != null) {
			// The escaped form of the raw text picks the baseline. Integral signs are drawn a full
			// descent below the ascent line, and other symbols only .65 of the descent.
			String text = frame.normalize(source.text);
			String symbolValue = toUnicodeEscape(source.text);
			if ("\\u222b".equals(symbolValue) || "\\u222c".equals(symbolValue)
					|| "\\u222d".equals(symbolValue)
					|| "\\u222e".equals(symbolValue)
					|| "\\u222f".equals(symbolValue)
					|| "\\u2230".equals(symbolValue)) {
				// integral signs
				canvas.drawText(text, left, top + ascent + descent,
						textPainter.getPaint());
			} else {
				// other symbols
				canvas.drawText(text, left, top + ascent + .65f * descent,
						textPainter.getPaint());
			}
		}
	}

}
