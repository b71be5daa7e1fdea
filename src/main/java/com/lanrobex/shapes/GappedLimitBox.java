/*
 * Lays out a base term with a limit term stacked above it and centred over it, and draws nothing
 * but the two children. measure resets both children, takes the wider width as advance and adds
 * the limit's full height to the base ascent. position then puts the limit at the top and the base
 * below it, centring whichever is narrower. Children 0 and 1 are read without checking for them,
 * so both terms must be present.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Limit chart node: a base term with a limit term stacked above it.
 * 
 */
public final class GappedLimitBox extends MathLayoutBox {
	private GappedLimitProps limitProps;

	public GappedLimitBox(final GappedLimitProps limitProps,
			final ScalableUnitConverter textPainter, final ColorSource paint,
			final int level, final LimitMode argType) {
		super(textPainter, paint, level, argType);
		this.limitProps = limitProps;
		if (this.limitProps.getBase() != null) {
			if (this.limitProps.getBase().term != null) {
				addChild(new SequenceBox(this.limitProps.getBase().term,
						context, style, this.level, this.argType));
			}
		}
		if (this.limitProps.getLimit() != null) {
			if (this.limitProps.getLimit().term != null) {
				// As in LimitBox, the limit child is built one level deeper than the base, while
				// this box keeps its own level for later applyTextStyle calls.
				addChild(new SequenceBox(this.limitProps.getLimit().term,
						context, style, this.level + 1, LimitMode.Lim));
			}
		}
		reset();
	}

	@Override
	public void draw(final float x, final float y, final Canvas canvas) {
		final MathLayoutBox base = getChild(0);
		final MathLayoutBox limit = getChild(1);

		base.draw(x + base.offsetX, y + base.offsetY, canvas);
		limit.draw(x + limit.offsetX, y + limit.offsetY, canvas);
	}

	@Override
	public void measure() {
		final MathLayoutBox base = getChild(0);
		final MathLayoutBox limit = getChild(1);
		base.reset();
		limit.reset();
		final float baseWidth = base.getAdvance();
		final float limitWidth = limit.getAdvance();
		final float limitHeight = limit.getTotalHeight();
		if (limitProps.getProperties() != null) {
			if (limitProps.getProperties().context != null) {
				applyTextStyle(limitProps.getProperties().context, style, level,
						argType);
			}
		}
		textPainter.getDescent();

		// Both branches set the same heights and differ only in which child's width becomes the
		// advance; a base 20 tall with ascent 15 under a limit 8 tall gives ascent 23 and descent
		// 5.
		if (baseWidth >= limitWidth) {
			advance = baseWidth;
			ascent = base.getAscent() + limitHeight;
			descent = base.getDescent();
			totalHeight = ascent + descent;
		} else if (baseWidth < limitWidth) {
			advance = limitWidth;
			ascent = base.getAscent() + limitHeight;
			descent = base.getDescent();
			totalHeight = ascent + descent;
		}
	}

	@Override
	public void position() {
		final MathLayoutBox base = getChild(0);
		final MathLayoutBox limit = getChild(1);
		final float baseWidth = base.getAdvance();
		final float limitWidth = limit.getAdvance();
		// The narrower child is centred, so a 10-wide limit over a 30-wide base starts 10 in from
		// offsetX. The base is lowered by ascent minus its own ascent, which equals the limit
		// height.
		if (baseWidth >= limitWidth) {
			base.setOffsetX(offsetX);
			base.setOffsetY(ascent - base.getAscent());
			limit
					.setOffsetX(offsetX + (baseWidth / 2) - (limitWidth / 2));
			limit.setOffsetY(offsetY);
		} else if (baseWidth < limitWidth) {
			limit.setOffsetX(offsetX);
			limit.setOffsetY(offsetY);
			base
					.setOffsetX(offsetX + (limitWidth / 2) - (baseWidth / 2));
			base.setOffsetY(ascent - base.getAscent());
		}
	}
}
