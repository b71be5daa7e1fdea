/*
 * Maps six fill element names, under the namespace id that ThemePart gives the drawingml main
 * namespace, to handlers that all share one ThemeContext. Every fill style read from the list
 * reaches that same context. NamespacedElementParser does the lookup and skips any other element.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

public final class FillStyleLst extends NamespacedElementParser {
	public FillStyleLst(ThemeContext tc) {
		super(null);
		HashMap<java.lang.String,OoxmlTagHandler> map = new HashMap<java.lang.String,OoxmlTagHandler>();
		OoxmlTagHandler handler = new EffectListHandler(tc);
		map.put("noFill", handler);
		handler = new SolidFillHandler(tc);
		map.put("solidFill", handler);
		handler = new GradientFillHandler(tc);
		map.put("gradFill", handler);
		handler = new LineStyleElement(tc);
		map.put("blipFill", handler);
		handler = new FillListHandler(tc);
		map.put("pattFill", handler);
		handler = new ShadeListHandler(tc);
		map.put("grpFill", handler);
		handlersByNamespace.put(-1000, map);
	}
}
