/*
 * Reads paragraph-level properties for one paragraph at a time and pushes them into a text
 * measurer. load fetches the paragraph's property set and loads the owned span getter for the same
 * index. Lookups then fall back from the paragraph's own set to a numbering level style. applyTo
 * configures the measurer from properties 215 to 217, getNextTabStop computes the gap to the next
 * tab position from property 219, and Indents combines the indent getters into totals.
 */
package com.lanrobex.shapes;

import java.util.List;

import javax.annotation.Nullable;

public final class ParagraphPropertiesGetter extends PropertiesGetterBase {

	private NumberingLevelLookup styles;
	private PropertySet3 paragraphProps;
	
	private SpanPropertiesGetter spanProps;
	public int startOffset;
	private int endOffset;

	public ParagraphPropertiesGetter(NumberingLevelLookup styles) {
		this.styles = styles;
		spanProps = new SpanPropertiesGetter(styles);
	}

	/**
	 * load must run before any getter. paragraphProps is set before spanProps.load because that
	 * call reads property 203 back through this getter.
	 */
	public final void load(ElementPropertySource source, int index) {
		paragraphProps = (PropertySet3) source.getProperties(index,
				PropertyType2.ParagraphProperties);
		spanProps.load(source, this, index);
		// startOffset comes from getSpanCount. endOffset adds the span length measured at
		// startOffset, not at index.
		startOffset = source.getSpanCount(index, PropertyType2.ParagraphProperties);
		endOffset = startOffset
				+ source.getSpanLength(startOffset, PropertyType2.ParagraphProperties);
	}

	@Override
	protected final Property2 getProperty(int id) {
		Property2 result = paragraphProps.get(id);
		if (result == null) {
			// The fallback style index is this paragraph's own property 203, clamped at zero; for
			// example, a stored -2 looks up level 0, and an absent value also uses 0.
			int paragraphStyle = 0;
			IntValue2 e = (IntValue2) paragraphProps.get(185 + 18);
			if (e != null) {
				paragraphStyle = e.getValue();
				// negative values fall back to zero
				if (paragraphStyle < 0) {
					paragraphStyle = 0;
				}
			}
			result = styles.getProperty(paragraphStyle, id);
		}
		return result;
	}

	public final void applyTo(ScalableUnitConverter converter, ColorSource colorMap) {
		TextMeasurer text = converter.getTextMeasurer();

		// Resets each measurer attribute to a neutral value before the few that this method
		// derives from properties.
		text.setSmallCapsAmount(0);
		text.setBold(false);
		text.setCapitalization(Capitalization.None);
		text.setItalic(false);
		text.setTextTransform(StrikeType.None);

		// The color from property 215 is resolved against the color map overlaid with the span's
		// underline color.
		ColorSource sourceWithLink = new ColorOverlay(colorMap, ColorChoice.fromArgb(spanProps
				.getUnderlineColor(colorMap)));
		text.setColor(((ColorChoice) super.getPropertyAs(215)).resolve(sourceWithLink));

		IntProperty flag1 = (IntProperty) super.getPropertyAs(216);
		// Size from property 216: auto uses the span's font size, unit 3 uses the stored value
		// directly, and unit 1 scales the font size by value/100000. For example, font size 1800
		// with value 50000 gives 1800*50000/1000/100 = 900. Any other unit throws.
		int tabWidth;
		if (flag1.isAuto()) {
			tabWidth = spanProps.getFontSize();
		} else {
			int unit = ((IntProperty) super.getPropertyAs(216)).getUnit();
			if (unit == 3) {
				tabWidth = this.getDefaultTabStop();
			} else {
				if (unit != 1) {
					throw new IllegalArgumentException();
				}
				tabWidth = spanProps.getFontSize() * this.getDefaultTabStop() / 1000 / 100;
			}
		}

		text.setTextSize(converter.centiPointsToPixels(tabWidth));

		ParagraphProperties bulletProps = (ParagraphProperties) ((ElementHolder) super.getPropertyAs(217)).getElement();
		// When the element in property 217 reports usesTextFont, the span's Latin font is used;
		// otherwise, including when that element is null, the font named by getBulletFontName is
		// used.
		text.setFontFamily((bulletProps != null ? bulletProps.usesTextFont() : false) ? spanProps.getLatinFontName() : this.getBulletFontName());
		text.setDecoration(Decoration.NONE);
		text.setShadowColor(0);
	}

	/**
	 * Returns the distance in pixels from xPos to the next tab position.
	 */
	public final float getNextTabStop(float xPos, ScalableUnitConverter converter) {
		int defaultTab = PropertySet3.getDefaultTabSize();
		List tabStops = ((ShapeList) super.getPropertyAs(219)).getItems();
		float pixelPos;
		// When property 219 yields no list, positions step by the default tab size from zero until
		// one reaches xPos. If xPos is zero or negative, the loop never runs and the result is
		// -xPos.
		if (tabStops == null) {
			pixelPos = 0.0F;
			for (int emuPos = 0; xPos > pixelPos; pixelPos = converter
					.legacyEmuToPixels(emuPos)) {
				emuPos += defaultTab;
			}
			return pixelPos - xPos;
		} else {
			TabStop stop;
			int i = 0;
			pixelPos = 0.0F;
			int nStops = tabStops.size();
			// Walks the stops in list order; past the last stop it keeps adding default tab widths
			// until a position is at least xPos. stop stays null when that position came from a
			// default step.
			do {
				if (i >= nStops) {
					stop = null;
					pixelPos += converter.legacyEmuToPixels(defaultTab);
				} else {
					stop = (TabStop) tabStops.get(i);
					pixelPos = converter.legacyEmuToPixels(stop
							.getPosition());
				}
				i++;
			} while (xPos > pixelPos);
			float deltaX = pixelPos - xPos;
			float minWidth = converter
					.legacyEmuToPixels(PropertySet3.getDefaultTabSize());
			// non-centered stops and short gaps use the default tab width
			if (stop != null
					&& stop.getAlignment() != TabStop.Alignment.Center
					|| deltaX < minWidth) {
				deltaX = minWidth;
			}
			return deltaX;
		}
	}

	// Sums a paragraph's indents, with an optional first-line override.
	public final static class Indents {
		private int baseIndent;
		public int rightIndent;
		private int firstLine;

		private Integer firstLineOverride;

		public Indents(ParagraphPropertiesGetter props) {
			this.baseIndent = props.getLeftIndent();
			this.rightIndent = props.getRightIndent();
			this.firstLine = props.getHangingIndent();
			recompute();
		}

		/**
		 * An override is set only by a non-null value that differs from the current one. Null
		 * never clears it, and each change recomputes the totals.
		 */
		public final void setFirstLineOverride(@Nullable Integer firstLineOverride) {
			if (this.firstLineOverride == null) {
				if (firstLineOverride != null) {
					this.firstLineOverride = firstLineOverride;
					recompute();
				}
			} else if (firstLineOverride != null
					&& !this.firstLineOverride.equals(firstLineOverride)) {
				this.firstLineOverride = firstLineOverride;
				recompute();
			}
		}

		private void recompute() {

			// The override counts only if it is larger than firstLine. Take base 100, right 50 and
			// firstLine -30: override 40 gives 100+40-30+50 = 160. Override 20 sums with firstLine
			// to -10, so the total falls back to 150. With no override, the total is 120.
			if (this.firstLineOverride != null
					&& this.firstLineOverride > this.firstLine) {
				if (this.firstLine >= 0) {
					this.totalIndent = this.baseIndent + this.firstLineOverride
							+ this.rightIndent;
				} else if (this.firstLine + this.firstLineOverride >= 0) {
					this.totalIndent = this.baseIndent
							+ this.firstLineOverride + this.firstLine
							+ this.rightIndent;
				} else {
					this.totalIndent = this.baseIndent + this.rightIndent;
				}
			} else {
				this.totalIndent = this.baseIndent + this.firstLine
						+ this.rightIndent;
			}
			// textIndent ignores both first-line values and is always base plus right indent.
			this.textIndent = this.baseIndent + this.rightIndent;
		}

		public int totalIndent;
		public int textIndent;

	}
}
