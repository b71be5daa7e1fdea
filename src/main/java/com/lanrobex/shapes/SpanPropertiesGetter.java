/*
 * Resolves span properties for one span. It checks the span's own registry first, then the
 * numbering level override for the paragraph's style index, then PropertyRegistry.INSTANCE. load
 * must run before any getter, since directProps is unset until then. applyTo copies the resolved
 * values into the converter's text measurer.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

public final class SpanPropertiesGetter extends SpanPropertiesGetterBase {

	public PropertyRegistry directProps;
	private PropertyRegistry defaultProps = PropertyRegistry.INSTANCE;

	private NumberingLevelLookup styles;

	private int paragraphStyle;

	public SpanPropertiesGetter(NumberingLevelLookup styles) {
		this.styles = styles;
	}

	@Override
	protected final Property2 getProperty(final int id) {
		Property2 result = directProps.get(id);
		if (result == null) {
			result = styles.findOverride(paragraphStyle, id);
		}
		if (result == null) {
			result = defaultProps.get(id);
		}
		return result;
	}

	public int endPos, startPos;

	public final void load(ElementPropertySource source,
			ParagraphPropertiesGetter props, int position) {
		directProps = (PropertyRegistry) source.getProperties(position,
				PropertyType2.SpanProperties);
		// The style index passed to findOverride is the paragraph's property 203, read through
		// getFirstLineIndent, and is 0 when absent.
		paragraphStyle = props.getFirstLineIndent();
		// endPos is inclusive: position 10 with span length 5 gives startPos 10 and endPos 14.
		endPos = position
				+ source.getSpanLength(position, PropertyType2.SpanProperties) - 1;
		startPos = position;
	}

	public final void applyTo(ScalableUnitConverter converter, ColorSource colorMap) {
		TextMeasurer text = converter.getTextMeasurer();
		// The baseline is divided by 100000, so a stored 30000 becomes 0.3.
		text.setSmallCapsAmount((double) (this.getBaseline() / 1000.0F / 100.0F));
		text.setBold(this.isBold());
		text.setCapitalization(this.getCapsType());
		text.setItalic(this.isItalic());
		text.setTextTransform(this.getStrikeThroughType());
		text.setColor(this.getUnderlineColor(colorMap));
		text.setTextSize(converter.centiPointsToPixels(this.getFontSize()
				));
		text.setDecoration(this.getUnderlineType());
		text.setShadowColor(this.getTextColor(colorMap));
	}

	@Nonnull
	public final RunType getRunType() {
		// Reads only the span's own registry, skipping the style and default fallbacks.
		Property2 p = directProps.get(132);
		if (p == null) {
			return RunType.None;
		} else {
			return (RunType) ((EnumValue) p).getValue();
		}
	}
}
