/*
 * Base for getters that resolve a paragraph property by numeric id through the subclass's
 * getProperty and convert it to a typed value. Most getters cast and dereference the result
 * directly, so they expect the property to resolve to a non-null value of the expected type. Only
 * getFirstLineIndent maps an absent value to 0. The left, right and hanging indent getters
 * additionally require the stored unit to be 2.
 */
package com.lanrobex.shapes;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class PropertiesGetterBase {
	@Nullable
	protected abstract Property2 getProperty(final int id);

	<T extends Property2> T getPropertyAs(final int id) {
		return (T) getProperty(id);
	}

	@Nonnull
	public final int getLeftIndent() {
		IntProperty flag = (IntProperty) getProperty(201);
		Preconditions.checkState(flag.getUnit() == 2);
		return flag.getValue();
	}

	@Nonnull
	public final int getRightIndent() {
		IntProperty flag = (IntProperty) getProperty(202);
		Preconditions.checkState(flag.getUnit() == 2);
		return flag.getValue();
	}

	@Nonnull
	public final int getFirstLineIndent() {
		IntValue2 data = (IntValue2) getProperty(203);
		if (data == null)
			return 0;
		else
			return data.getValue();
	}

	@Nonnull
	public final int getHangingIndent() {
		IntProperty flag = (IntProperty) getProperty(204);
		Preconditions.checkState(flag.getUnit() == 2);
		return flag.getValue();
	}

	@Nonnull
	public final TextAlignment getAlignment() {
		EnumValue property = (EnumValue) getProperty(205);
		return (TextAlignment) property.getValue();
	}

	@Nonnull
	public final boolean isRightToLeft() {
		BooleanValue flag = (BooleanValue) getProperty(207);
		return flag.getValue();
	}

	@Nonnull
	public final int getLineSpacingValue() {
		// Properties 212, 213 and 214 each back a getter pair over the same IntProperty, where one
		// getter returns its unit and the other returns its value.
		IntProperty flag = (IntProperty) getProperty(212);
		return flag.getUnit();
	}

	@Nonnull
	public final int getLineSpacingType() {
		IntProperty flag = (IntProperty) getProperty(212);
		return flag.getValue();
	}

	@Nonnull
	public final int getSpaceAfterValue() {
		IntProperty flag = (IntProperty) getProperty(213);
		return flag.getUnit();
	}

	@Nonnull
	public final int getSpaceAfterType() {
		IntProperty flag = (IntProperty) getProperty(213);
		return flag.getValue();
	}

	@Nonnull
	public final int getStartValue() {
		IntProperty flag = (IntProperty) getProperty(214);
		return flag.getUnit();
	}

	@Nonnull
	public final int getStartType() {
		IntProperty flag = (IntProperty) getProperty(214);
		return flag.getValue();
	}

	@Nonnull
	public final int getDefaultTabStop() {
		IntProperty flag = (IntProperty) getProperty(216);
		return flag.getValue();
	}

	@CheckForNull
	public final String getBulletFontName() {
		// The name is entry 1701 of the element held in property 217, or null when that entry is
		// absent.
		ParagraphProperties subflags = (ParagraphProperties) ((ElementHolder) getProperty(217))
				.getElement();
		TextValue fontFace = (TextValue) subflags.get(1701);
		if (fontFace != null) {
			return fontFace.getValue();
		} else {
			return null;
		}
	}

	@Nonnull
	public final Bullet getBulletStyle() {
		return (Bullet) getProperty(218);
	}
}
