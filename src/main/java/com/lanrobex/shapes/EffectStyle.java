package com.lanrobex.shapes;

/**
 * One entry of a theme's effect style list. Effects are not drawn, so the entry keeps nothing
 * and takes in its whole content.
 */
public final class EffectStyle extends ElementHandler {
	@Override
	public final ElementHandler createChild(String localName) {
		return this;
	}
}
