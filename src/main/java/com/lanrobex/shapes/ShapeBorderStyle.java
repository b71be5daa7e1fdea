package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapSquare element: the distances from the text (EMU), the wrapText side and its effect
 * extents.
 */
public class ShapeBorderStyle extends ColorNode {
	public Long distT;
	public Long distB;
	public Long distL;
	public Long distR;
	public String wrapText;
	public final List<EffectExtentValue> effectExtents = new ArrayList<EffectExtentValue>();

	public final void addEffectExtent(EffectExtentValue extent) {
		effectExtents.add(extent);
	}
}
