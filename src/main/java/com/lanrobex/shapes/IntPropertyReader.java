package com.lanrobex.shapes;

import javax.annotation.Nonnull;

/**
 * Reads integer value properties from a property container.
 */
public final class IntPropertyReader {
	/**
	 * Next reader asked when source lacks an id; set to null to end the chain.
	 */
	public IntPropertyReader parent;

	private DefaultValues source;

	public IntPropertyReader(@Nonnull DefaultValues source) {
		this.source = source;
		this.parent = DefaultValues.DEFAULT;
	}

	@SuppressWarnings("unchecked")
	public <T extends Property2> T lookup(int id) {
		T retVal = (T) source.getProperty(id);
		if (retVal == null && parent != null)
			retVal = (T) parent.lookup(id);
		return retVal;
	}

	@Nonnull
	public final int getFirstInt() {
		IntProperty i = lookup(1907);
		Preconditions.checkState(i.getType() == 2);
		return i.getValue();
	}

	@Nonnull
	public final int getSecondInt() {
		IntProperty i = lookup(1908);
		Preconditions.checkState(i.getType() == 2);
		return i.getValue();
	}

	@Nonnull
	public final int getThirdInt() {
		IntProperty i = lookup(1909);
		Preconditions.checkState(i.getType() == 2);
		return i.getValue();
	}
}
