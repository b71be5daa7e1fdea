package com.lanrobex.shapes;

/**
 * The state of a text layout while it breaks one paragraph into lines: the paragraph and run
 * properties in use, the width available and the numbering of the last list item.
 */
public final class LineBreaker {

	public final ScalableUnitConverter measurer;
	public ElementPropertySource properties;
	public ParagraphPropertiesGetter paragraphProps;
	public SpanPropertiesGetter spanProps;
	public ColorSource colorSource;
	public int maxWidth;
	public boolean breakPending;
	public ListItemInfo listItemInfo;

	public LineBreaker(ScalableUnitConverter measurer) {
		this.measurer = measurer;
	}

	/**
	 * The line spacing and the space before and after a paragraph (properties 212, 213, 214),
	 * each a value with its rule: rule 1 is thousandths of a percent of the line height, rule 3
	 * hundredths of a point.
	 */
	public static final class ParagraphSpacing {
		public final int lineSpacing;
		public final int lineSpacingRule;
		public final int spaceBefore;
		public final int spaceBeforeRule;
		public final int spaceAfter;
		public final int spaceAfterRule;

		public ParagraphSpacing(ParagraphPropertiesGetter props) {
			// The getters' names are swapped: ...Type gives the value, ...Value the unit.
			this.lineSpacing = props.getLineSpacingType();
			this.lineSpacingRule = props.getLineSpacingValue();
			this.spaceBefore = props.getSpaceAfterType();
			this.spaceBeforeRule = props.getSpaceAfterValue();
			this.spaceAfter = props.getStartType();
			this.spaceAfterRule = props.getStartValue();
		}

		/**
		 * The spacing in pixels for a line of the given height: rule 1 counts in thousandths of
		 * a percent of it (150000 gives one and a half lines), rule 2 in EMUs, rule 3 in
		 * hundredths of a point whatever the sign; any other rule gives no spacing.
		 */
		public static float resolve(float lineHeight, int value, int rule, ScalableUnitConverter measurer) {
			switch (rule) {
			case 1:
				return lineHeight * value / 100000f;
			case 2:
				return measurer.legacyEmuToPixels(value);
			case 3:
				return measurer.centiPointsToPixels(Math.abs(value));
			default:
				return 0f;
			}
		}
	}
}
