/*
 * Lays out a child term with a horizontal arrow or brace drawn in a strip one text descent tall,
 * either above or below the child. The constructor picks the side once from the properties and
 * wraps the single element in a SequenceBox. measure grows the child's height by one descent, and
 * position moves the child down by that descent when the accent is on top. draw paints the child
 * and then the accent inside the reserved strip. drawArrow matches the accent character by its
 * escape string, and a value that matches no case draws nothing.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws an arrow or brace accent directly above or below its child.
 * 
 */
public final class ArrowAccentBox extends MathLayoutBox {
	/**
	 * Holds the side, the accent character and the optional style context; measure, position and
	 * draw read it again on every call.
	 */
	private GroupCharProperties accentProps;

	/**
	 * The side of the child the accent sits on; measure, position and draw act only on top and
	 * bot.
	 */
	private ArrowPosition arrowPosition;

	public ArrowAccentBox(final GroupCharProperties accentProps,
			final ScalableUnitConverter textPainter, final ColorSource paint,
			final int level, final LimitMode argType) {
		super(textPainter, paint, level, argType);
		this.accentProps = accentProps;
		// The side comes from pos first, then from vertJc, and is bot when neither is set; both
		// values are cast, so they must hold ArrowPosition values.
		if (this.accentProps.getPos() != null) {
			arrowPosition = (ArrowPosition) this.accentProps.getPos().getValue();
		} else if (this.accentProps.getVertJc() != null) {
			arrowPosition = (ArrowPosition) this.accentProps.getVertJc().getValue();
		} else {
			arrowPosition = ArrowPosition.bot;
		}
		// Only an element with a non-null term adds child 0, and measure, position and draw read
		// that child without checking for it.
		if (this.accentProps.getElement() != null) {
			if (this.accentProps.getElement().term != null) {
				addChild(new SequenceBox(this.accentProps.getElement().term,
						context, style, this.level, this.argType));
			}
		}
		reset();
	}

	@Override
	public void draw(final float x, final float y, final Canvas canvas) {
		// draw child
		final MathLayoutBox child = getChild(0);
		child.draw(x + child.offsetX, y + child.offsetY, canvas);
		// draw accent
		if (accentProps.getProperties() != null) {
			if (accentProps.getProperties().context != null) {
				applyTextStyle(accentProps.getProperties().context, style,
						level, argType);
				applyStrokeStyle(accentProps.getProperties().context, style,
						level, argType);
			}
			if (ArrowPosition.top == arrowPosition) {
				// The top strip runs from 0.35 to 1.35 descents below y, inside the one-descent
				// gap that position leaves above the child; with a descent of 4 that is y+1.4 to
				// y+5.4.
				drawArrow(x, y + 0.35f * textPainter.getDescent(), x + advance, y
						+ 1.35f * textPainter.getDescent(), toUnicodeEscape(accentProps.getChr()
						.getValue()), canvas);
			} else if (ArrowPosition.bot == arrowPosition) {
				// The bottom strip starts 0.75 descents above the box bottom and ends 0.25 below
				// it, so it overlaps the child's lower edge and extends past totalHeight; with
				// totalHeight 24 and a descent of 4 it runs from y+21 to y+25.
				drawArrow(x, y + totalHeight - 0.75f * textPainter.getDescent(), x
						+ advance, y + totalHeight + 0.25f * textPainter.getDescent(),
						toUnicodeEscape(accentProps.getChr().getValue()), canvas);
			}
		}
	}

	@Override
	public void measure() {
		// The accent's style is applied before the descent below is read.
		if (accentProps.getProperties() != null) {
			if (accentProps.getProperties().context != null) {
				applyTextStyle(accentProps.getProperties().context, style,
						level, argType);
			}
		}
		final MathLayoutBox child = getChild(0);
		child.reset();

		// Both sides add one text descent to the child's height, and the side decides which metric
		// takes it. For a child 20 tall with descent 5 and a text descent of 4, top gives
		// totalHeight 24, descent 5 and ascent 19, while bot keeps ascent 15 and gives descent 9.
		if (ArrowPosition.top == arrowPosition) {
			advance = child.getAdvance();
			totalHeight = child.getTotalHeight() + textPainter.getDescent();
			descent = child.getDescent();
			ascent = totalHeight - descent;
		} else if (ArrowPosition.bot == arrowPosition) {
			advance = child.getAdvance();
			totalHeight = child.getTotalHeight() + textPainter.getDescent();
			ascent = child.getAscent();
			descent = totalHeight - ascent;
		}
	}

	@Override
	public void position() {
		if (accentProps.getProperties() != null) {
			if (accentProps.getProperties().context != null) {
				applyTextStyle(accentProps.getProperties().context, style,
						level, argType);
			}
		}
		final MathLayoutBox child = getChild(0);
		// With the accent on top, the child moves down one descent to clear the strip drawn above
		// it; with the accent below, the child stays at this box's offset.
		if (ArrowPosition.top == arrowPosition) {
			child.setOffsetX(offsetX);
			child.setOffsetY(offsetY + textPainter.getDescent());
		} else if (ArrowPosition.bot == arrowPosition) {
			child.setOffsetX(offsetX);
			child.setOffsetY(offsetY);
		}
	}

	/**
	 * Draw arrow or brace inside the given rectangle.
	 * 
	 * @param type
	 *            Arrow type.
	 * @param canvas
	 *            Android canvas object.
	 */
	private void drawArrow(final float startX, final float startY,
			final float endX, final float endY, final String type,
			final Canvas canvas) {
		// The strip height sets the size of each head: two strokes run from the tip at mid-height
		// back by half the height to the top and bottom edges.
		final float width = endX - startX;
		final float height = endY - startY;

		// Square caps extend each line by half the stroke width, so the short strokes meet at the
		// tips.
		this.paint.setStrokeCap(Paint.Cap.SQUARE);
		// Single shaft at mid-height across the full width, with the head at startX.
		if ("\\u2190".equals(type)) {
			canvas.drawLine(startX, startY + height / 2, endX, startY
					+ height / 2, paint);
			canvas.drawLine(startX, startY + height / 2, startX + height / 2,
					startY, paint);
			canvas.drawLine(startX, startY + height / 2, startX + height / 2,
					endY, paint);
		} else if ("\\u2192".equals(type)) {
			// Same shaft, with the head at endX instead.
			canvas.drawLine(startX, startY + height / 2, endX, startY
					+ height / 2, paint);
			canvas.drawLine(endX, startY + height / 2, endX
					- height / 2, startY, paint);
			canvas.drawLine(endX, startY + height / 2, endX
					- height / 2, endY, paint);
		} else if ("\\u21d0".equals(type)) {
			// Double shaft: two lines a quarter height in from the top and bottom edges, starting
			// a quarter height past the tip so they end inside the head at the left.
			canvas.drawLine(startX + height / 4, startY + height / 4,
					endX, startY + height / 4, paint);
			canvas.drawLine(startX + height / 4, endY - height / 4,
					endX, endY - height / 4, paint);
			canvas.drawLine(startX, startY + height / 2, startX + height / 2,
					startY, paint);
			canvas.drawLine(startX, startY + height / 2, startX + height / 2,
					endY, paint);
		} else if ("\\u21d2".equals(type)) {
			// Mirror of the previous case, with the head at the right end.
			canvas.drawLine(startX, startY + height / 4, endX
					- height / 4, startY + height / 4, paint);
			canvas.drawLine(startX, endY - height / 4, endX
					- height / 4, endY - height / 4, paint);
			canvas.drawLine(endX, startY + height / 2, endX
					- height / 2, startY, paint);
			canvas.drawLine(endX, startY + height / 2, endX
					- height / 2, endY, paint);
		}
       else if ("\\u21d4".equals(type)) {
			// Double shaft shortened by a quarter height at both ends, with heads at both ends.
			canvas.drawLine(startX + height / 4, startY + height / 4,
					endX - height / 4, startY + height / 4, paint);
			canvas.drawLine(startX + height / 4, endY - height / 4,
					endX - height / 4, endY - height / 4, paint);
			canvas.drawLine(startX, startY + height / 2, startX + height / 2,
					startY, paint);
			canvas.drawLine(startX, startY + height / 2, startX + height / 2,
					endY, paint);
			canvas.drawLine(endX, startY + height / 2, endX
					- height / 2, startY, paint);
			canvas.drawLine(endX, startY + height / 2, endX
					- height / 2, endY, paint);
		}
		else if ("\\u2194".equals(type)) {
			// Single shaft with heads at both ends.
			canvas.drawLine(startX, startY + height / 2, endX, startY
					+ height / 2, paint);
			canvas.drawLine(startX, startY + height / 2, startX + height / 2,
					startY, paint);
			canvas.drawLine(startX, startY + height / 2, startX + height / 2,
					endY, paint);
			canvas.drawLine(endX, startY + height / 2, endX
					- height / 2, startY, paint);
			canvas.drawLine(endX, startY + height / 2, endX
					- height / 2, endY, paint);
		}
		else if ("\\u23de".equals(type)) {
			// Brace whose ends curve down to endY and whose centre point rises to startY. It uses
			// quarter arcs of radius height/2 at each end and at the centre, joined by straight
			// runs at mid-height. For width 40 and height 4, the runs go from startX+2 to
			// startX+18 and from startX+22 to endX-2.
			canvas.drawArc(new RectF(startX, startY + height / 2, startX
					+ height, endY + height / 2), 180, 90, false,
					paint);
			canvas.drawLine(startX + height / 2, startY + height / 2, startX
					+ width / 2 - height / 2, startY + height / 2, paint);
			canvas.drawArc(new RectF(startX + width / 2 - height, startY
					- height / 2, startX + width / 2, startY + height / 2), 0,
					90, false, paint);
			canvas.drawArc(new RectF(startX + width / 2, startY - height / 2,
					startX + width / 2 + height, startY + height / 2), 90, 90,
					false, paint);
			canvas.drawLine(startX + width / 2 + height / 2, startY + height
					/ 2, endX - height / 2, startY + height / 2, paint);
			canvas.drawArc(new RectF(endX - height, startY + height / 2, endX,
					endY + height / 2), 270, 90, false, paint);
		}
		else if ("\\u23df".equals(type)) {
			// Mirror of the previous brace: the ends curve up to startY and the centre dips to
			// endY, with the same arc radii and runs.
			canvas.drawArc(new RectF(startX, startY - height / 2, startX
					+ height, startY + height / 2), 90, 90, false, paint);
			canvas.drawLine(startX + height / 2, startY + height / 2, startX
					+ width / 2 - height / 2, startY + height / 2, paint);
			canvas.drawArc(new RectF(startX + width / 2 - height, startY
					+ height / 2, startX + width / 2, endY + height
					/ 2), 270, 90, false, paint);
			canvas.drawArc(new RectF(startX + width / 2, startY + height / 2,
					startX + width / 2 + height, endY + height / 2),
					180, 90, false, paint);
			canvas.drawLine(startX + width / 2 + height / 2, startY + height
					/ 2, endX - height / 2, startY + height / 2, paint);
			canvas.drawArc(new RectF(endX - height, startY - height / 2, endX,
					startY + height / 2), 0, 90, false, paint);
		}
	}
}
