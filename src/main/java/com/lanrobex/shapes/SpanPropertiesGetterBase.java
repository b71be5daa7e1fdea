/*
 * Shared conversion layer for span property getters: each public getter fetches a property by id
 * through the subclass's getProperty and casts or checks it into a Java value. Colors are resolved
 * against a ColorSource, and the underline color also serves as the overlay color when resolving
 * the text color. Each non-font getter dereferences the fetched property, so subclasses must
 * resolve those ids to non-null values of the matching type. Font names tolerate absence and
 * return null.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.ComplexValue.NoValue;
import com.lanrobex.shapes.ComplexValue.SolidFill;

import javax.annotation.CheckForNull;

public abstract class SpanPropertiesGetterBase {

	protected abstract Property2 getProperty(int flagID);

	/**
	 * Integer properties read here must carry unit 3; any other unit fails the argument check.
	 */
	private int getIntProperty(int id) {
		IntProperty flag = (IntProperty) getProperty(id);
		Preconditions.checkArgument(flag.getUnit() == 3);
		return flag.getValue();
	}

	private boolean getBooleanProperty(int id) {
		BooleanValue t = (BooleanValue) getProperty(id);
		// The value is compared against BooleanValue.TRUE, so any other value reads as false.
		return t.isEqualTo(BooleanValue.TRUE);
	}

	public final int getFontSize() {
		return getIntProperty(104);
	}

	public final boolean isBold() {
		return getBooleanProperty(105);
	}

	public final boolean isItalic() {
		return getBooleanProperty(106);
	}

	public final int getUnderlineColor(ColorSource colorMap) {
		ComplexValue c2 = (ComplexValue) getProperty(107);
		// An empty fill resolves as transparent, a solid fill as its own color, and any other fill
		// kind as black.
		if (c2.isEqualTo(NoValue.getInstance())) {
			return ColorChoice.TRANSPARENT.resolve(colorMap);
		} else {
			if (SolidFill.class.isInstance(c2)) {
				return ((SolidFill) c2).getColor().resolve(colorMap);
			} else {
				// other fills fall back to black
				return ColorChoice.BLACK.resolve(colorMap);
			}
		}
	}

	public final Decoration getUnderlineType() {
		EnumValue em = (EnumValue) getProperty(110);
		return (Decoration) em.getValue();
	}

	public final int getTextColor(ColorSource colorMap) {
		ComplexValue c2 = (ComplexValue) getProperty(112);
		// The overlay adds this span's underline color to the map. A default text color therefore
		// takes the overlay's TextColor entry, and explicit colors are also resolved against the
		// overlay.
		ColorSource sourceWithLink = new ColorOverlay(colorMap, ColorChoice.fromArgb(getUnderlineColor(colorMap)));
		if (c2.isDefault()) {
			return sourceWithLink.getColor(
					ColorSource.StyleKey.TextColor).resolve(sourceWithLink);
		} else {
			if (c2.isEqualTo(NoValue.getInstance())) {
				return ColorChoice.TRANSPARENT.resolve(sourceWithLink);
			} else {
				if (SolidFill.class.isInstance(c2)) {
					return ((SolidFill) c2).getColor().resolve(sourceWithLink);
				} else {
					// other fills fall back to black
					return ColorChoice.BLACK.resolve(sourceWithLink);
				}
			}
		}
	}

	public final Capitalization getCapsType() {
		EnumValue em = (EnumValue) getProperty(116);
		return (Capitalization) em.getValue();
	}

	public final StrikeType getStrikeThroughType() {
		EnumValue em = (EnumValue) getProperty(113);
		return (StrikeType) em.getValue();
	}

	public final int getBaseline() {
		IntProperty flag = (IntProperty) this
				.getProperty(119);
		// The baseline requires unit 1, unlike the integers read through getIntProperty, which
		// require unit 3.
		Preconditions.checkState(flag.getUnit() == 1);
		return flag.getValue();
	}

	
	@CheckForNull
	private String getFontName(int id) {
		ElementHolder elem = (ElementHolder) getProperty(id);
		// Returns null when the holder, its element or the element's 1701 entry is missing.
		if (elem == null || elem.getElement() == null) {
			return null;
		} else {
			TextValue fontFace = (TextValue) ((ParagraphProperties) elem
					.getElement()).get(1701);
			if (fontFace != null) {
				return fontFace.getValue();
			} else {
				return null;
			}
		}
	}

	public @CheckForNull final String getLatinFontName() {
		return getFontName(126);
	}
	
	@Override
	public String toString() {
		// Builds the text by resolving each listed property, so it fails under the same conditions
		// as the getters, including the unit-3 check for 104 and 117 and the unit-1 check for the
		// baseline.
		return "SpanPropertiesGetterBase [getFontSize()="
				+ getIntProperty(104) + ", isBold()="
				+ getBooleanProperty(105) + ", isItalic()="
				+ getBooleanProperty(106) + ", getUnderlineType()="
				+ getUnderlineType() + ", getStrikeThroughType()="
				+ getStrikeThroughType() + ", getCapsType()=" + getCapsType()
				+ ", getCharacterSpacing()=" + getIntProperty(117)
				+ ", isNormalizeHeights()=" + getBooleanProperty(118)
				+ ", getBaseline()=" + getBaseline()
				+ ", getLatinFontName()=" + getFontName(126)
				+ ", getEastAsianFontName()=" + getFontName(127)
				+ ", getComplexScriptFontName()="
				+ getFontName(128)
				+ ", getSymbolFontName()=" + getFontName(129) + "]";
	}
}
