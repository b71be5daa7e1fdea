/*
 * Collects the parts of a connector element into fields. createChild matches each child element
 * name, builds the matching handler, keeps it in a field and returns it. The element has no
 * attributes to read. Each child is single-valued, so a repeated child replaces the earlier one,
 * and any name it does not recognize throws a RuntimeException that names it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Connector extends ElementHandler {
	/**	Non-Visual Connection Properties*/
	public ConnectorNonVisual nonVisualProps;

	/**	Shape Properties*/
	public DmlShapeProperties shapeProperties;

	/**	Shape Style*/
	public ShapeStyle style;

	/**	Extension List*/
	public ExtensionListModify extensionList;


	public Connector() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		// ConnectorNonVisual.tag is "nvCxnSpPr" and ExtensionListModify.tag is "extLst"; the other
		// two names are matched as literals.
		if(ConnectorNonVisual.tag.equals(elementName)) {
			ConnectorNonVisual child = new ConnectorNonVisual();
			this.nonVisualProps = child;
			return child;
		}

		if("spPr".equals(elementName)) {
			DmlShapeProperties child = new DmlShapeProperties();
			this.shapeProperties = child;
			return child;
		}

		if("style".equals(elementName)) {
			ShapeStyle child = new ShapeStyle();
			this.style = child;
			return child;
		}

		if(ExtensionListModify.tag.equals(elementName)) {
			ExtensionListModify child = new ExtensionListModify();
			this.extensionList = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_Connector' sholdn't have child element '" + elementName + "'!");
	}
}
