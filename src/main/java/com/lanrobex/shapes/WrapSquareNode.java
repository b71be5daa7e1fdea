package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapSquare element: the distances from the text (EMU), the wrapText side and its effect
 * extents.
 */
public class WrapSquareNode extends ColorNode {
	public Long top;
	public Long bottom;
	public Long left;
	public Long right;
	public String wrapText;
	public final List<EffectExtentValue> effectExtents = new ArrayList<EffectExtentValue>();

	public final void addEffectExtent(EffectExtentValue extent) {
		effectExtents.add(extent);
	}
}
