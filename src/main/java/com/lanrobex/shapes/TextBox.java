/*
 * Measures and draws a MathRunNode's text entries left to right on one baseline. measure grows the
 * ascent and descent to the painter's metrics and adds each entry's width to the advance. draw
 * repeats the same text rewriting and steps x by each measured width, so the drawn run matches the
 * measured advance.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Draw a vector of characters/letters.
 * 
 */
public final class TextBox extends MathLayoutBox {

	private MathRunNode source;

	public TextBox(MathRunNode source, ScalableUnitConverter unitConverter,
			ColorSource colorSource, int level, LimitMode limitMode) {
		super(unitConverter, colorSource, level, limitMode);
		this.source = source;
		reset();
	}

	@Override
	public final void measure() {
		// With no content, measure leaves the ascent, descent and advance as they are.
		if (source.getContent() == null)
			return;

		if (source.getContent() != null && source.getContent().context != null) {
			this.applyTextStyle(source.getContent().context, style, level, argType);
		}

		float ascentt = textPainter.getAscent();
		float descentt = textPainter.getDescent();
		if (ascentt > this.ascent)
			this.ascent = ascentt;
		if (descentt > this.descent)
			this.descent = descentt;
		this.totalHeight = this.ascent + this.descent;

		// Without entries, only the height is updated and the advance gets nothing added.
		if (source.getContent().entries == null || source.getContent().entries.isEmpty())
			return;

		for (TextValue textValue : source.getContent().entries) {
			String text = textValue.getValue();
			// Each entry has its ampersands turned into spaces and the ⅆ character swapped for the
			// escaped character before normalization. draw must apply identical steps, or the
			// drawn widths will disagree with the measured advance.
			text = text.replace("&", " ");
			text = text.replace("ⅆ", "\uD835\uDC51");
			text = frame.normalize(text);
			float textWidth = textPainter.measureText(text);
			advance += textWidth;
		}
	}

	@Override
	public final void position() {
		this.offsetX = 0;
		this.offsetY = this.ascent;
	}

	@Override
	public final void draw(float left, float top, Canvas canvas) {
		if (source.getContent() == null)
			return;

		if (source.getContent() != null && source.getContent().context != null) {
			this.applyTextStyle(source.getContent().context, style, level, argType);
		}

		if (source.getContent().entries == null || source.getContent().entries.isEmpty())
			return;

		float x = left;
		float y = top;
		String text;
		float textWidth;
		for (TextValue textValue : source.getContent().entries) {
			text = textValue.getValue();
			text = text.replace("&", " ");
			text = text.replace("ⅆ", "\uD835\uDC51");
			text = frame.normalize(text);

			// Adding the ascent to top moves from the box top down to the baseline that drawText
			// expects.
			canvas.drawText(text, x, y + ascent,
					textPainter.getPaint());
			textWidth = textPainter.measureText(text);
			x += textWidth;
		}

	}

}
