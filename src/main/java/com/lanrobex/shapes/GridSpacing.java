/*
 * Public grid settings, defaulting to 9 by 9 spacing, zero offset and disabled.
 */
package com.lanrobex.shapes;

public final class GridSpacing {

	public short horizontalSpacing;
	public short verticalSpacing;
	public short offset = 0;
	public boolean enabled = false;
	
	public GridSpacing() {
		horizontalSpacing = 9;
		verticalSpacing = 9;
		enabled = false;
	}

}
