/*
 * Lays out two terms as a fraction in one of four styles read in the constructor: stacked with a
 * bar, stacked without one, side by side with a slash (lin), or offset diagonally with a slash
 * (skw). measure sizes the box from both children's metrics and the text descent, and for the
 * stacked styles it stores the bar height in barOffset. position places the children using those
 * sizes. draw paints both children and then the bar or slash. All three methods read children 0
 * and 1 without checking for them.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Fraction chart node, [common fraction (bar), skewed fraction, linear
 * fraction].
 * 
 */
public final class FractionBox extends MathLayoutBox {
	private FractionProperties fractionProps;

	/**
	 * Distance from the box top to the bar; measure sets it for bar and noBar, and draw reads it.
	 */
	private float barOffset;

	/**
	 * Set only when properties exist; if it matches none of the four styles, no branch in measure,
	 * position or draw runs.
	 */
	private FractionType barType;

	public FractionBox(final FractionProperties fractionProps,
			final ScalableUnitConverter textPainter, final ColorSource paint,
			final int level, final LimitMode argType) {
		super(textPainter, paint, level, argType);
		this.fractionProps = fractionProps;
		// The value is cast, so it must be a FractionType.
		if (this.fractionProps.getProperties() != null) {
			barType = (FractionType) this.fractionProps.getType().getValue();
		}
		// The numerator becomes child 0 and the denominator child 1; layout and drawing need both
		// terms.
		if (this.fractionProps.getFirstElement() != null) {
			if (this.fractionProps.getFirstElement().term != null) {
				addChild(new SequenceBox(this.fractionProps.getFirstElement().term,
						context, style, this.level, this.argType));
			}
		}
		if (this.fractionProps.getSecondElement() != null) {
			if (this.fractionProps.getSecondElement().term != null) {
				addChild(new SequenceBox(this.fractionProps.getSecondElement().term,
						context, style, this.level, this.argType));
			}
		}
		reset();
	}

	@Override
	public void draw(final float x, final float y, final Canvas canvas) {
		final MathLayoutBox upperTerm = getChild(0);
		final MathLayoutBox lowerTerm = getChild(1);

		upperTerm.draw(x + upperTerm.offsetX, y + upperTerm.offsetY, canvas);
		lowerTerm.draw(x + lowerTerm.offsetX, y + lowerTerm.offsetY, canvas);

		// The fraction's own style is applied after both terms are drawn and before the bar or
		// slash.
		if (fractionProps.getProperties() != null) {
			if (fractionProps.getProperties().context != null) {
				applyTextStyle(fractionProps.getProperties().context, style,
						level, argType);
				applyStrokeStyle(fractionProps.getProperties().context, style,
						level, argType);
			}
		}
		// noBar shares the stacked layout but draws no line.
		if (FractionType.bar == barType || FractionType.noBar == barType) {
			if (FractionType.bar == barType) {
				canvas.drawLine(x, y + barOffset, x + advance, y + barOffset,
						paint);
			}
		} else if (FractionType.lin == barType) {
			// The slash sits in the 2.45-descent gap that measure leaves between the terms.
			final float linearWidth = 2.45f * textPainter.getDescent();
			final float upperHeight = upperTerm.getTotalHeight();
			final float lowerHeight = lowerTerm.getTotalHeight();

			final float biggestHeight = upperHeight > lowerHeight ? upperHeight
					: lowerHeight;
			final float thickness = textPainter.getFontSpacing();
			// A tallest term between one and 1.1 font spacings counts as a single line, and the
			// slash then spans the upper term's height across the gap. Otherwise it spans one font
			// spacing either side of ascent minus a descent. With a font spacing of 20, heights
			// from 20 to 22 take the first form.
			if (thickness <= biggestHeight && biggestHeight <= thickness * 1.1f) {
				canvas.drawLine(x + upperTerm.offsetX + upperTerm.getAdvance(),
						y + upperTerm.offsetY + upperTerm.getTotalHeight(), x
								+ upperTerm.offsetX + upperTerm.getAdvance()
								+ linearWidth, y + upperTerm.offsetY, paint);
			} else {
				canvas.drawLine(x + upperTerm.offsetX + upperTerm.getAdvance(),
						y + ascent - textPainter.getDescent() + thickness, x
								+ upperTerm.offsetX + upperTerm.getAdvance()
								+ linearWidth, y + ascent
								- textPainter.getDescent() - thickness, paint);
			}
		} else if (FractionType.skw == barType) {
			final float upperHeight = upperTerm.getTotalHeight();
			final float lowerHeight = lowerTerm.getTotalHeight();

			final float biggestHeight = upperHeight > lowerHeight ? upperHeight
					: lowerHeight;
			final float thickness = textPainter.getFontSpacing();
			// The skewed slash crosses the 0.75-descent gap and overhangs each side by 0.45
			// descents for a single line, or by a full descent otherwise. It rises over 0.9 or 2
			// font spacings centred on ascent minus a descent.
			if (thickness <= biggestHeight && biggestHeight <= thickness * 1.1f) {
				canvas.drawLine(x + upperTerm.offsetX + upperTerm.getAdvance()
						- textPainter.getDescent() * 0.45f, y + ascent
						- textPainter.getDescent() + thickness * 0.45f, x
						+ upperTerm.offsetX + upperTerm.getAdvance() + 3.0f
						/ 4.0f * textPainter.getDescent()
						+ textPainter.getDescent() * 0.45f, y + ascent
						- textPainter.getDescent() - thickness * 0.45f, paint);
			} else {
				canvas.drawLine(x + upperTerm.offsetX + upperTerm.getAdvance()
						- textPainter.getDescent(), y + ascent
						- textPainter.getDescent() + thickness, x
						+ upperTerm.offsetX + upperTerm.getAdvance() + 3.0f
						/ 4.0f * textPainter.getDescent()
						+ textPainter.getDescent(), y + ascent
						- textPainter.getDescent() - thickness, paint);
			}
		}
	}

	@Override
	public void measure() {
		if (fractionProps.getProperties() != null) {
			if (fractionProps.getProperties().context != null) {
				applyTextStyle(fractionProps.getProperties().context, style,
						level, argType);
			}
		}
		final MathLayoutBox upperTerm = getChild(0);
		final MathLayoutBox lowerTerm = getChild(1);
		upperTerm.reset();
		lowerTerm.reset();
		if (FractionType.bar == barType || FractionType.noBar == barType) {
			final float upperWidth = upperTerm.getAdvance();
			final float lowerWidth = lowerTerm.getAdvance();
			advance = upperWidth > lowerWidth ? upperWidth : lowerWidth;

			final float spacing = textPainter.getDescent()
					+ textPainter.getDescent();
			// Example with a descent of 4 (spacing 8) and an upper term of ascent 12 and descent
			// 3: ascent is 12 + 7 + 2.8 = 21.8. Since 2.8 < 3, it grows by 0.2 to 22, and
			// barOffset is 22 - 5.4 = 16.6.
			ascent = upperTerm.getAscent() + 1.75f * textPainter.getDescent()
					+ 7.0f / 20.0f * spacing;
			if (7.0f / 20.0f * spacing < upperTerm.getDescent()) {
				ascent += upperTerm.getDescent() - 7.0f / 20.0f * spacing;
			}
			// Descent is 1.4 spacings plus the lower term's descent, raised to the lower height
			// minus 0.75 spacings if that is larger; a lower term of ascent 12 and descent 3 gives
			// 14.2, which beats 15 - 6 = 9.
			descent = 1.40f * spacing + lowerTerm.getDescent();
			if (lowerTerm.getTotalHeight() - 3.0f / 4.0f * spacing > descent) {
				descent = lowerTerm.getTotalHeight() - 3.0f / 4.0f * spacing;
			}
			totalHeight = ascent + descent;
			// bar stuff
			barOffset = ascent - 1.35f * textPainter.getDescent();
		} else if (FractionType.lin == barType) {
			final float upperWidth = upperTerm.getAdvance();
			final float lowerWidth = lowerTerm.getAdvance();
			// Side by side: the widths add with a 2.45-descent gap, and ascent and descent are
			// each the larger of the two terms' values.
			advance = upperWidth + 2.45f * textPainter.getDescent() + lowerWidth;
			ascent = upperTerm.getAscent() > lowerTerm.getAscent() ? upperTerm
					.getAscent() : lowerTerm.getAscent();
			descent = upperTerm.getDescent() > lowerTerm.getDescent() ? upperTerm
					.getDescent() : lowerTerm.getDescent();
			totalHeight = ascent + descent;
		} else if (FractionType.skw == barType) {
			final float upperWidth = upperTerm.getAdvance();
			final float lowerWidth = lowerTerm.getAdvance();
			// Skewed: the height is the sum of both terms, and the baseline sits 0.75 descents
			// below the upper term's bottom.
			advance = upperWidth + 3.0f / 4.0f * textPainter.getDescent()
					+ lowerWidth;
			totalHeight = upperTerm.getTotalHeight() + lowerTerm.getTotalHeight();
			ascent = upperTerm.getTotalHeight() + 3.0f / 4.0f * textPainter.getDescent();
			descent = totalHeight - ascent;
		}
	}

	@Override
	public void position() {
		if (fractionProps.getProperties() != null) {
			if (fractionProps.getProperties().context != null) {
				applyTextStyle(fractionProps.getProperties().context, style,
						level, argType);
			}
		}
		final MathLayoutBox upperTerm = getChild(0);
		final MathLayoutBox lowerTerm = getChild(1);
		if (FractionType.bar == barType || FractionType.noBar == barType) {
			// Each term is centred in the wider width, so with an advance of 30 a 20-wide term is
			// offset by 5; the lower term is aligned to the box bottom.
			final float offsetUpperX = (advance - upperTerm.getAdvance()) / 2;
			final float offsetLowerX = (advance - lowerTerm.getAdvance()) / 2;
			upperTerm.setOffsetX(offsetUpperX);
			lowerTerm.setOffsetX(offsetLowerX);
			upperTerm.setOffsetY(offsetY);
			lowerTerm.setOffsetY(offsetY + totalHeight
					- lowerTerm.getTotalHeight());
		} else if (FractionType.lin == barType) {
			upperTerm.setOffsetX(offsetX);
			lowerTerm.setOffsetX(offsetX + upperTerm.getAdvance() + 2.45f
					* textPainter.getDescent());
			final float upperHeight = upperTerm.getTotalHeight();
			final float lowerHeight = lowerTerm.getTotalHeight();
			// Terms of equal height share the top; otherwise the taller term stays at the top and
			// the shorter one is lowered so its ascent matches the box ascent.
			if (upperHeight == lowerHeight) {
				upperTerm.setOffsetY(offsetY);
				lowerTerm.setOffsetY(offsetY);
			} else if (upperHeight < lowerHeight) {
				lowerTerm.setOffsetY(offsetY);
				upperTerm.setOffsetY(ascent - upperTerm.getAscent());
			} else if (upperHeight > lowerHeight) {
				upperTerm.setOffsetY(offsetY);
				lowerTerm.setOffsetY(ascent - lowerTerm.getAscent());
			}
		} else if (FractionType.skw == barType) {
			upperTerm.setOffsetX(offsetX);
			lowerTerm.setOffsetX(offsetX + upperTerm.getAdvance() + 3.0f / 4.0f
					* textPainter.getDescent());
			upperTerm.setOffsetY(offsetY);
			// The lower term starts 1.9 descents above the upper term's bottom, so the two
			// overlap; with an upper height of 20 and a descent of 4, it begins 12.4 below
			// offsetY.
			lowerTerm.setOffsetY(offsetY + upperTerm.getTotalHeight()
					- 1.90f * textPainter.getDescent());
		}
	}
}
