/*
 * Gathers the layout, tx, spPr and txPr children of a display units label into fields, creating
 * each handler when its tag arrives and returning it for the parser to fill; other tags throw a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DispUnitsLabel extends ElementHandler {
	public LayoutHandler layout;
	/**
	 * tx uses the Tx handler, not SerTx as a bar series does.
	 */
	public Tx tx;
	public DmlShapeProperties spPr;
	public TextBody txPr;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		if ("layout".equals(name)) {
			this.layout = new LayoutHandler();
			return this.layout;
		} else if ("tx".equals(name)) {
			this.tx = new Tx();
			return this.tx;
		} else if ("spPr".equals(name)) {
			this.spPr = new DmlShapeProperties();
			return this.spPr;
		} else if ("txPr".equals(name)) {
			this.txPr = new TextBody();
			return this.txPr;
		} else {
			throw new RuntimeException("Element 'CT_DispUnitsLbl' sholdn't have child element '" + name + "'!");
		}
	}
}
