/*
 * Resolves property ids from a BodyProperties, falling back through parent links that end at
 * DEFAULT, and reads three of the ids as ints that must carry unit 2.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

/**
 * Reads integer value properties from a property container.
 */
public final class IntPropertyReader {
	public IntPropertyReader parent;

	/**
	 * The end of every chain: insets of 0.1 inch left and right and 0.05 inch top and bottom, no
	 * autofit.
	 */
	public static final IntPropertyReader DEFAULT;

	static {
		BodyProperties defaults = new BodyProperties();
		defaults.put(1902, BooleanValue.FALSE);
		defaults.put(1907, IntProperty.of(2, 91440));
		defaults.put(1908, IntProperty.of(2, 45720));
		defaults.put(1909, IntProperty.of(2, 91440));
		defaults.put(1910, IntProperty.of(2, 45720));
		// DEFAULT is still null while this runs, so the constructor gives DEFAULT a null parent
		// and every chain stops there.
		DEFAULT = new IntPropertyReader(defaults);
	}

	private BodyProperties source;

	public IntPropertyReader(@Nonnull BodyProperties source) {
		this.source = source;
		this.parent = DEFAULT;
	}

	@SuppressWarnings("unchecked")
	public <T extends Property2> T lookup(int id) {
		// Recurses up the parents until one holds the id; null means no link in the chain had it.
		T retVal = (T) source.getProperty(id);
		if (retVal == null && parent != null)
			retVal = (T) parent.lookup(id);
		return retVal;
	}

	@Nonnull
	public final int getFirstInt() {
		IntProperty i = lookup(1907);
		// Requires unit 2 before the raw value is returned; while DEFAULT is still in the chain,
		// this id always resolves to a property.
		Preconditions.checkState(i.getUnit() == 2);
		return i.getValue();
	}

	@Nonnull
	public final int getSecondInt() {
		IntProperty i = lookup(1908);
		Preconditions.checkState(i.getUnit() == 2);
		return i.getValue();
	}

	@Nonnull
	public final int getThirdInt() {
		IntProperty i = lookup(1909);
		Preconditions.checkState(i.getUnit() == 2);
		return i.getValue();
	}
}
