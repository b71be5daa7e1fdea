package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The locks of a graphic frame (CT_GraphicalObjectFrameLocking): what a user may not do with it.
 */
public final class GraphicFrameLocks extends ElementHandler {
	public boolean noGrp;
	public boolean noDrilldown;
	public boolean noSelect;
	public boolean noChangeAspect;
	public boolean noMove;
	public boolean noResize;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		noGrp = isOn(attributes.getValue("noGrp"));
		noDrilldown = isOn(attributes.getValue("noDrilldown"));
		noSelect = isOn(attributes.getValue("noSelect"));
		noChangeAspect = isOn(attributes.getValue("noChangeAspect"));
		noMove = isOn(attributes.getValue("noMove"));
		noResize = isOn(attributes.getValue("noResize"));
	}

	private static boolean isOn(String value) {
		return "1".equals(value) || "true".equals(value);
	}
}
