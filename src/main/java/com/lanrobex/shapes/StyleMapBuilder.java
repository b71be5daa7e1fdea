/*
 * Turns a style table into a Defaults map holding one shape property set per indent level. It uses
 * a ShapeConverter and a PptTextStyleResolver, both built from the stored styles map and colour
 * scheme atom.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class StyleMapBuilder {

	private Map<Integer, ParagraphProperties> styles;
	private ColorSchemeAtom theme;

	public StyleMapBuilder(Map<Integer, ParagraphProperties> styles, ColorSchemeAtom theme) {
		this.styles = styles;
		this.theme = theme;
	}

	/**
	 * main must be non-null and its count must not exceed its entries length; body, other and
	 * footer are only passed on as context and may be null. The local styles array shadows the
	 * field, which both helpers have already received.
	 */
	public final Defaults buildStyleMap(int slideType, ObjectTable main, ObjectTable body, ObjectTable other,
			ObjectTable footer) {
		Defaults r = new Defaults();
		ShapeConverter shapeConverter = new ShapeConverter(styles, theme);
		PptTextStyleResolver styleHandler = new PptTextStyleResolver(styles, theme);
		short count = main.getCount();
		ChildStyle[] styles = main.getEntries();
		for (int i = 0; i != count; i++) {
			// Levels 0-4 map to property ids 805-809; any other level keeps -1.
			int pid = -1;
			switch (i) {
			case 0:
				pid = 805;
				break;
			case 1:
				pid = 806;
				break;
			case 2:
				pid = 807;
				break;
			case 3:
				pid = 808;
				break;
			case 4:
				pid = 809;
				break;
			default:
				break;
			}

			ShapeOptions cs = styles[i].shapeOptions;
			ChildStyle entry = styles[i];
			styleHandler.resolveProperties(i, slideType, entry.textOptions, body, other, footer);
			PropertySet3 props = shapeConverter.buildShapeProperties(i, slideType, cs, body, other, footer);
			ElementHolder<PropertySet3> holder = new ElementHolder<PropertySet3>(props);
			r.put(pid, holder);
		}
		return r;
	}

}
