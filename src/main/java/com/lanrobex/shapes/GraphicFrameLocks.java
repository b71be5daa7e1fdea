package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The non-visual properties of a graphic frame (cNvGraphicFramePr) and the locks of its
 * a:graphicFrameLocks child (CT_GraphicalObjectFrameLocking): what a user may not do with it.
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

	/**
	 * The lock flags stand on the graphicFrameLocks child, read here; other children (extLst) are
	 * kept as generic elements.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		return "graphicFrameLocks".equals(localName) ? this : new GenericElement();
	}

	private static boolean isOn(String value) {
		return "1".equals(value) || "true".equals(value);
	}
}
