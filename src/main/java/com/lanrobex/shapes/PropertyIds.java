package com.lanrobex.shapes;

/**
 * The properties of a numbering definition (ids 800 to 899). The nine list levels are kept as
 * nested property sets under the ids 804 to 812; the arrays below list those ids by level.
 */
public final class PropertyIds extends SparsePropertySet {

	public static final int[] levelIds = { 804, 805, 806, 807, 808, 809, 810, 811, 812 };
	public static final int[] levelKeys = levelIds;
	public static final int[] LEVELS = levelIds;
	public static final int[] levelPropertyIds = levelIds;
	public static final int[] borderIds = levelIds;
	public static final int[] listLevels = levelIds;
	public static final int[] slots = levelIds;

	/**
	 * The ids whose values are nested property sets that hold style and font indexes.
	 */
	public static final int[] REFERENCE_IDS = levelIds;

	public final void put(int id, Property value) {
		setProperty(id, value);
	}
}
