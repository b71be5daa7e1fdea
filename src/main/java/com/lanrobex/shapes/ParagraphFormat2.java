/*
 * Paragraph formatting for a half-open text range. Lengths are stored in raw units and turned into
 * pixels on each read by UnitConverter: indents as horizontal twips, spacing as vertical twips.
 * Line spacing is one stored value, and the rule decides which of its two getters is valid; the
 * other one throws. shift moves both ends by the same offset, keeping the length.
 */
package com.lanrobex.shapes;

public final class ParagraphFormat2	extends IntRange {

	public enum Alignment {
		LEFT, CENTER, RIGHT, BOTH, DISTRIBUTE
	};

	public enum LineSpacingRule {
		FIXED, MULTIPLIER
	};

	private int start;
	private int end;

	protected Alignment alignment;
	protected int leftIndent;
	protected int rightIndent;
	protected int firstLineIndent;
	protected int spaceBefore;
	protected int spaceAfter;
	protected LineSpacingRule lineSpacingRule;
	protected int lineSpacing;
	protected int numberingId;
	protected int numberingLevel;
	protected int[] tabStops;
	protected RunStyle numbering;
	/**
	 * Built during field initialisation, so ParagraphLayout receives this object before the
	 * constructor has set start and end.
	 */
	public final ParagraphLayout runFormat = new ParagraphLayout(this);

	protected ParagraphFormat2(int StartIndex, int EndIndex) {
		super();
		start = StartIndex;
		end = EndIndex;
	}

	/**
	 * -1 means no numbering. The constructor does not set numberingId, so it stays 0, which
	 * reports as numbered, until package code assigns it.
	 */
	public final boolean hasNumbering() {
		return numberingId != -1;
	}

	public final int getNumberingId() {
		return numberingId;
	}

	public final int getNumberingLevel() {
		return numberingLevel;
	}

	public final int[] getTabStops() {
		return tabStops;
	}

	public final RunStyle getNumbering() {
		return numbering;
	}

	public final int getSpaceBefore() {
		return UnitConverter.verticalTwipsToPixels(spaceBefore);
	}

	public final int getSpaceAfter() {
		return UnitConverter.verticalTwipsToPixels(spaceAfter);
	}

	public final LineSpacingRule getLineSpacingRule() {
		return lineSpacingRule;
	}

	/**
	 * Valid only under MULTIPLIER, where lineSpacing goes through unitsToInches. Any other rule,
	 * including null, throws.
	 */
	public final float getLineSpacingMultiplier() {
		if (lineSpacingRule != LineSpacingRule.MULTIPLIER) {
			throw new UnsupportedOperationException("wrong line spacing rule: " + lineSpacingRule);
		}

		return UnitConverter.unitsToInches(lineSpacing);
	}

	/**
	 * Valid only under FIXED, where lineSpacing is read as vertical twips. Any other rule,
	 * including null, throws.
	 */
	public final int getLineSpacingFixed() {
		if (lineSpacingRule != LineSpacingRule.FIXED) {
			throw new UnsupportedOperationException("wrong line spacing rule: " + lineSpacingRule);
		}
		return UnitConverter.verticalTwipsToPixels(lineSpacing);
	}

	public final int getLeftIndent() {
		return UnitConverter.twipsToPixels(leftIndent);
	}

	public final int getRightIndent() {
		return UnitConverter.twipsToPixels(rightIndent);
	}

	public final int getFirstLineIndent() {
		return UnitConverter.twipsToPixels(firstLineIndent);
	}

	public final int getStart() {
		return start;
	}

	public final int getEnd() {
		return end;
	}

	@Override
	public final void shift(int offset) {
		start += offset;
		end += offset;
	}

	public final Alignment getAlignment() {
		return alignment;
	}

}
