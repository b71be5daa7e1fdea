/*
 * Collects one surface-chart series: index and order, series text, shape properties, category and
 * value data sources, and an extension list. Each child name maps to one field, and a repeated
 * name overwrites the earlier object. Unknown names throw RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SurfaceSer extends ElementHandler
{
	public UnsignedInt index;
	public UnsignedInt order;
	public SerTx text;
	public DmlShapeProperties shapeProperties;
	public AxDataSource categories;
	public NumDataSource values;
	public ExtensionList extensionList;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		// Here idx and order are child elements, not attributes, so their numbers are read by each
		// UnsignedInt's own readAttributes.
		if ("idx".equals(localName)) {
			return this.index = new UnsignedInt();
		}
		if ("order".equals(localName)) {
			return this.order = new UnsignedInt();
		}
		if ("tx".equals(localName)) {
			return this.text = new SerTx();
		}
		if ("spPr".equals(localName)) {
			return this.shapeProperties = new DmlShapeProperties();
		}
		if ("cat".equals(localName)) {
			return this.categories = new AxDataSource();
		}
		if ("val".equals(localName)) {
			return this.values = new NumDataSource();
		}
		if ("extLst".equals(localName)) {
			return this.extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_SurfaceSer' sholdn't have child element '" + localName + "'!");
	}
}
