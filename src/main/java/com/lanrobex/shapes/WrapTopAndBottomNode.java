package com.lanrobex.shapes;

/**
 * A wrapTopAndBottom element: the top and bottom distances from the text (EMU) and its effect
 * extent.
 */
public class WrapTopAndBottomNode extends ColorNode {
	public Long top;
	public Long bottom;
	public EffectExtentValue effectExtent;

	public final void setEffectExtent(EffectExtentValue effectExtent) {
		this.effectExtent = effectExtent;
	}
}
