/*
 * Holds the settings of a chart data table element: four BooleanElement flags for borders, outline
 * and keys, plus shape properties, text properties and an extension list. createChild creates the
 * handler for each recognised tag, stores it and returns it; other tags raise a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DataTable extends ElementHandler {
	/**
	 * Flags whose tag never appears stay null, so a reader has to tell an absent flag apart from
	 * one set to false.
	 */
	public BooleanElement showHorzBorder;
	public BooleanElement showVertBorder;
	public BooleanElement showOutline;
	public BooleanElement showKeys;
	public DmlShapeProperties spPr;
	public TextBody txPr;
	public ExtensionList extLst;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		if ("showHorzBorder".equals(name)) {
			this.showHorzBorder = new BooleanElement();
			return this.showHorzBorder;
		} else if ("showVertBorder".equals(name)) {
			this.showVertBorder = new BooleanElement();
			return this.showVertBorder;
		} else if ("showOutline".equals(name)) {
			this.showOutline = new BooleanElement();
			return this.showOutline;
		} else if ("showKeys".equals(name)) {
			this.showKeys = new BooleanElement();
			return this.showKeys;
		} else if ("spPr".equals(name)) {
			this.spPr = new DmlShapeProperties();
			return this.spPr;
		} else if ("txPr".equals(name)) {
			this.txPr = new TextBody();
			return this.txPr;
		} else if ("extLst".equals(name)) {
			this.extLst = new ExtensionList();
			return this.extLst;
		} else {
			throw new RuntimeException("Element 'CT_DTable' sholdn't have child element '" + name + "'!");
		}
	}
}
