package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The table styles of a presentation (a:tblStyleLst): the default style id and the styles. The
 * tblStyle elements are read as generic elements; tableStyles holds the converted styles.
 */
public final class TableStyleList extends ElementHandler {

	public String defaultStyleId;

	public List<TableStyle> tableStyles = new ArrayList<TableStyle>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		defaultStyleId = attributes.getValue("def");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		return new GenericElement();
	}
}
