package com.lanrobex.shapes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The order in which the locks of a shape are read and written: the order of the lock kinds.
 */
public final class ShapeLockOrder {
	private static final List<PresetShapeUtils.ShapeLock> ORDER = Collections
			.unmodifiableList(Arrays.asList(PresetShapeUtils.ShapeLock.values()));

	private ShapeLockOrder() {
	}

	public static List<PresetShapeUtils.ShapeLock> compoundLineOrdinalMap() {
		return ORDER;
	}
}
