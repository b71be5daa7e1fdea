/*
 * Holds the parsed children of an axis data source element: createChild turns each recognised tag
 * into a fresh handler, stores it in its field and returns it for the parser to fill, and rejects
 * any other tag with a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AxDataSource extends ElementHandler {
	/**
	 * Each field stays null until its tag is seen; a repeated tag replaces the earlier handler.
	 */
	public MultiLevelStrRef multiLvlStrRef;
	public NumRef numRef;
	public NumData numLit;
	public StrRef strRef;
	public StrData strLit;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		if ("multiLvlStrRef".equals(name)) {
			this.multiLvlStrRef = new MultiLevelStrRef();
			return this.multiLvlStrRef;
		} else if ("numRef".equals(name)) {
			this.numRef = new NumRef();
			return this.numRef;
		} else if ("numLit".equals(name)) {
			this.numLit = new NumData();
			return this.numLit;
		} else if ("strRef".equals(name)) {
			this.strRef = new StrRef();
			return this.strRef;
		} else if ("strLit".equals(name)) {
			this.strLit = new StrData();
			return this.strLit;
		} else {
			throw new RuntimeException("Element 'CT_AxDataSource' sholdn't have child element '" + name + "'!");
		}
	}
}
