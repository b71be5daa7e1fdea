/*
 * Lays out a base term with a limit term stacked below it and centred under it, and draws nothing
 * but the two children. measure resets both children, takes the wider width as advance, keeps the
 * base ascent as the box ascent and puts the limit's whole height into the descent. position
 * places the base at the top and the limit flush with the bottom. Children 0 and 1 are read
 * without checking for them, so both terms must be present.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Limit chart node: a base term with a limit term stacked below it.
 * 
 */
public final class LimitBox extends MathLayoutBox {
	private LimitProps limitProps;

	public LimitBox(final LimitProps limitProps,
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
				// The limit child is built one level deeper than the base, while this box keeps
				// its own level for later applyTextStyle calls.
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
		limit.getTotalHeight();
		if (limitProps.getProperties() != null) {
			if (limitProps.getProperties().context != null) {
				applyTextStyle(limitProps.getProperties().context, style, level,
						argType);
			}
		}
		textPainter.getDescent();

		// Heights are the same in both branches: a base 20 tall with ascent 15 over a limit 8 tall
		// gives totalHeight 28, ascent 15 and descent 13. Only the advance follows the wider
		// child.
		if (baseWidth >= limitWidth) {
			advance = baseWidth;
			ascent = base.getAscent();
			totalHeight = base.getTotalHeight() + limit.getTotalHeight();
			descent = totalHeight - ascent;
		} else if (baseWidth < limitWidth) {
			advance = limitWidth;
			ascent = base.getAscent();
			totalHeight = base.getTotalHeight() + limit.getTotalHeight();
			descent = totalHeight - ascent;
		}
	}

	@Override
	public void position() {
		final MathLayoutBox base = getChild(0);
		final MathLayoutBox limit = getChild(1);
		final float baseWidth = base.getAdvance();
		final float limitWidth = limit.getAdvance();
		// The limit is bottom-aligned at totalHeight minus its height, 20 in the example, and the
		// narrower child is centred, so a 10-wide limit under a 30-wide base starts 10 in.
		if (baseWidth >= limitWidth) {
			base.setOffsetX(offsetX);
			base.setOffsetY(ascent - base.getAscent());
			limit
					.setOffsetX(offsetX + (baseWidth / 2) - (limitWidth / 2));
			limit.setOffsetY(totalHeight - limit.getTotalHeight());
		} else if (baseWidth < limitWidth) {
			limit.setOffsetX(offsetX);
			limit.setOffsetY(totalHeight - limit.getTotalHeight());
			base
					.setOffsetX(offsetX + (limitWidth / 2) - (baseWidth / 2));
			base.setOffsetY(ascent - base.getAscent());
		}
	}
}
