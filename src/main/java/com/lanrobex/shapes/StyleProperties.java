package com.lanrobex.shapes;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * 代表属性分组。
 *
 */
public final class StyleProperties {
	private ShapeProperties3 source;

	private FontScheme context;

	/**
	 * source may be null; every getter then returns null, because findProperty finds nothing.
	 */
	public StyleProperties(@Nullable ShapeProperties3 source,
			FontScheme context) {
		this.source = source;
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	private <T extends Property2> T findProperty(int id) {
		Property2 retVal = null;
		if (source != null)
			retVal = source.getProperty(id);
		return (T) retVal;
	}

	/**
	 * Returns the value for subgroup id code 0.
	 */
	@CheckForNull
	public final Border2 getLeftBorder() {
		Indirection ind;
		if ((ind = (Indirection) findProperty(2505)) != null) {
			ElementHolder holder = ind.<ElementHolder> resolve(context);
			return (Border2) holder.getElement();
		} else {
			return null;
		}
	}

	/**
	 * Returns the value for subgroup id code 1.
	 */
	@CheckForNull
	public final Border2 getTopBorder() {
		Indirection ind;
		if ((ind = (Indirection) findProperty(2506)) != null) {
			ElementHolder holder = ind.<ElementHolder> resolve(context);
			return (Border2) holder.getElement();
		} else {
			return null;
		}
	}

	/**
	 * Returns the value for subgroup id code 2.
	 */
	@CheckForNull
	public final Border2 getRightBorder() {
		Indirection ind;
		if ((ind = (Indirection) findProperty(2507)) != null) {
			ElementHolder holder = ind.<ElementHolder> resolve(context);
			return (Border2) holder.getElement();
		} else {
			return null;
		}
	}

	/**
	 * Returns the value for subgroup id code 3.
	 */
	@CheckForNull
	public final Border2 getBottomBorder() {
		Indirection ind;
		if ((ind = (Indirection) findProperty(2508)) != null) {
			ElementHolder holder = ind.<ElementHolder> resolve(context);
			return (Border2) holder.getElement();
		} else {
			return null;
		}
	}

	/**
	 * Returns the value for subgroup id code 4.
	 */
	@CheckForNull
	public final Border2 getRowSeparatorBorder() {
		Indirection ind;
		if ((ind = (Indirection) findProperty(2509)) != null) {
			ElementHolder holder = ind.<ElementHolder> resolve(context);
			return (Border2) holder.getElement();
		} else {
			return null;
		}
	}

	/**
	 * Returns the value for subgroup id code 5.
	 */
	@CheckForNull
	public final Border2 getColumnSeparatorBorder() {
		Indirection ind;
		if ((ind = (Indirection) findProperty(2510)) != null) {
			ElementHolder holder = ind.<ElementHolder> resolve(context);
			return (Border2) holder.getElement();
		} else {
			return null;
		}
	}

	/**
	 * Returns the value for subgroup id code 6.
	 */
	@CheckForNull
	public final Border2 getInsideHorizontalBorder() {
		Indirection ind;
		if ((ind = (Indirection) findProperty(2511)) != null) {
			ElementHolder holder = ind.<ElementHolder> resolve(context);
			return (Border2) holder.getElement();
		} else {
			return null;
		}
	}

	/**
	 * Returns the value for subgroup id code 7.
	 */
	@CheckForNull
	public final Border2 getInsideVerticalBorder() {
		Indirection ind;
		if ((ind = (Indirection) findProperty(2512)) != null) {
			ElementHolder holder = ind.<ElementHolder> resolve(context);
			return (Border2) holder.getElement();
		} else {
			return null;
		}
	}

	/**
	 * Returns the value for subgroup id code 8.
	 */
	@CheckForNull
	public final ComplexValue getDefaultBorderStyle() {
		Indirection ind;
		if ((ind = (Indirection) findProperty(2513)) != null) {
			return ind.<ComplexValue> resolve(context);
		} else {
			return null;
		}
	}

}
