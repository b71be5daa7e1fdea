package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A theme's effect style list: one entry per effectStyle element, in document order.
 */
public final class EffectStyleList extends ElementHandler {
	public List<EffectStyle> items = new ArrayList<EffectStyle>();

	@Override
	public final ElementHandler createChild(String localName) {
		if ("effectStyle".equals(localName)) {
			EffectStyle style = new EffectStyle();
			items.add(style);
			return style;
		}
		return super.createChild(localName);
	}
}
