/*
 * Gathers the parts of a graphic frame element. createChild maps nvGraphicFramePr, xfrm, graphic
 * and extLst to new handlers, stores each in its own field and returns it. No attributes are read.
 * Each field holds at most one child, so a repeat replaces the earlier one, and any other name
 * throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GraphicalObjectFrame extends ElementHandler {
	/**	Non-Visual Graphic Frame Properties*/
	public GraphicFrameNonVisual nonVisualProps;

	/**	2D Transform*/
	public Transform2D transform;

	/**	Graphical Object - Generic Container*/
	public GraphicalObject graphic;

	/**	Extension List with Modification Flag*/
	public ExtensionListModify extensionList;


	public GraphicalObjectFrame() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if("nvGraphicFramePr".equals(elementName)) {
			GraphicFrameNonVisual child = new GraphicFrameNonVisual();
			this.nonVisualProps = child;
			return child;
		}

		if("xfrm".equals(elementName)) {
			Transform2D child = new Transform2D();
			this.transform = child;
			return child;
		}

		if("graphic".equals(elementName)) {
			GraphicalObject child = new GraphicalObject();
			this.graphic = child;
			return child;
		}

		// extLst here uses ExtensionListModify, which also reads the mod flag.
		if(ExtensionListModify.tag.equals(elementName)) {
			ExtensionListModify child = new ExtensionListModify();
			this.extensionList = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_GraphicalObjectFrame' sholdn't have child element '" + elementName + "'!");
	}
}
