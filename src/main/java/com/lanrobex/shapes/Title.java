/*
 * Holds a chart title: text, layout, overlay flag, shape properties, text properties and an
 * extension list, each in one field created when its child name arrives. There are no attributes.
 * A repeated child replaces the earlier object, and any other name throws RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Title extends ElementHandler
{
	public Tx text;
	public LayoutHandler layout;
	public BooleanElement overlay;
	public DmlShapeProperties shapeProperties;
	public TextBody textProperties;
	public ExtensionList extensionList;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("tx".equals(localName)) {
			return this.text = new Tx();
		}
		if ("layout".equals(localName)) {
			return this.layout = new LayoutHandler();
		}
		if ("overlay".equals(localName)) {
			return this.overlay = new BooleanElement();
		}
		if ("spPr".equals(localName)) {
			return this.shapeProperties = new DmlShapeProperties();
		}
		if ("txPr".equals(localName)) {
			// txPr is kept as a TextBody, the same type Tx uses for rich text.
			return this.textProperties = new TextBody();
		}
		if ("extLst".equals(localName)) {
			return this.extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_Title' sholdn't have child element '" + localName + "'!");
	}
}
