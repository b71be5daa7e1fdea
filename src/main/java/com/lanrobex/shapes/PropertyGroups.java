/*
 * Turns entries of a DocumentProperties into StyleProperties views. Each getter reads one fixed
 * id, takes the ShapeProperties3 held by the ElementHolder found there and wraps it with the
 * shared FontScheme. A missing id or a null source gives a StyleProperties with a null source
 * rather than null, so callers can go on to its lookups without a null check. The getters share
 * only the two fields and may be called in any order.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

public final class PropertyGroups {
	/**
	 * May be null; findProperty then reports every id as absent.
	 */
	private DocumentProperties source;

	/**
	 * Handed unchanged to every StyleProperties built here.
	 */
	private FontScheme context;

	public PropertyGroups(DocumentProperties source, FontScheme context) {
		this.source = source;
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	private <T extends Property2> T findProperty(int id) {
		if (source != null) {
			return (T) source.getProperty(id);
		} else
			return null;
	}

	@Nonnull
	public final StyleProperties getFirstGroup() {
		ElementHolder holder;
		// Ids are 2405 to 2409 for the first five getters, then 2411, 2410, 2415, 2412, 2413,
		// 2414, 2416 and 2417; method order does not follow id order, so match getters by id when
		// editing.
		if ((holder = (ElementHolder) findProperty(2405)) != null) {
			// The element is cast to ShapeProperties3 without a check, so a holder carrying
			// another element type throws ClassCastException here.
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		} else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getSecondGroup() {
		ElementHolder holder;
		if ((holder = (ElementHolder) findProperty(2406)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getThirdGroup() {
		ElementHolder holder;
		if ((holder = (ElementHolder) findProperty(2407)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getFourthGroup() {
		ElementHolder holder;
		if ((holder = (ElementHolder) findProperty(2408)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getFifthGroup() {
		ElementHolder holder;
		if ((holder = (ElementHolder) findProperty(2409)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getSixthGroup() {
		ElementHolder holder;
		// Uses 2411, while the seventh getter below uses 2410.
		if ((holder = (ElementHolder) findProperty(2411)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getSeventhGroup() {
		ElementHolder holder;
		if ((holder = (ElementHolder) findProperty(2410)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getEighthGroup() {
		ElementHolder holder;
		// Uses 2415, out of sequence with the ninth to eleventh getters, which take 2412 to 2414.
		if ((holder = (ElementHolder) findProperty(2415)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getNinthGroup() {
		ElementHolder holder;
		if ((holder = (ElementHolder) findProperty(2412)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getTenthGroup() {
		ElementHolder holder;
		if ((holder = (ElementHolder) findProperty(2413)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getEleventhGroup() {
		ElementHolder holder;
		if ((holder = (ElementHolder) findProperty(2414)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getTwelfthGroup() {
		ElementHolder holder;
		// The last two getters take 2416 and 2417.
		if ((holder = (ElementHolder) findProperty(2416)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}

	@Nonnull
	public final StyleProperties getThirteenthGroup() {
		ElementHolder holder;
		if ((holder = (ElementHolder) findProperty(2417)) != null)
			return new StyleProperties(
					(ShapeProperties3) holder.getElement(), context);
		else
			return new StyleProperties(null, context);
	}
}
