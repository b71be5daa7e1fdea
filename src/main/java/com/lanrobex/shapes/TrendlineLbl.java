/*
 * Holds a trendline label: layout, text, number format, shape properties, text properties and an
 * extension list, each created in createChild and stored in its own field. It reads no attributes
 * and keeps only the last of any repeated child. Unknown names throw RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrendlineLbl extends ElementHandler
{
	public LayoutHandler layout;
	public Tx text;
	public NumberFormat numFormat;
	public DmlShapeProperties shapeProperties;
	public TextBody textProperties;
	public ExtensionList extensionList;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("layout".equals(localName)) {
			return this.layout = new LayoutHandler();
		}
		// Text comes through Tx, which in turn stores either a string reference or rich text.
		if ("tx".equals(localName)) {
			return this.text = new Tx();
		}
		if ("numFmt".equals(localName)) {
			return this.numFormat = new NumberFormat();
		}
		if ("spPr".equals(localName)) {
			return this.shapeProperties = new DmlShapeProperties();
		}
		if ("txPr".equals(localName)) {
			return this.textProperties = new TextBody();
		}
		if ("extLst".equals(localName)) {
			return this.extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_TrendlineLbl' sholdn't have child element '" + localName + "'!");
	}
}
