package com.lanrobex.shapes;

/**
 * A table's text with its run, paragraph, row and cell properties.
 */
public interface ShapeProps extends ElementPropertySource {

	/**
	 * The merge flags of the cell at cellPos, limited to requestedFlags.
	 */
	int getCellMergeFlags(int cellPos, int requestedFlags);

	StyleBase getPropertiesAt(int cp, PropertyType2 type);
}
