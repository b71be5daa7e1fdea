package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The table styles of a presentation (a:tblStyleLst): the default style id and the
 * styles (a:tblStyle) in document order.
 */
public final class TableStyleList extends ElementHandler {

	public String defaultStyleId;

	public List<TableStyleDefinition> tableStyles = new ArrayList<TableStyleDefinition>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		defaultStyleId = attributes.getValue("def");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("tblStyle".equals(localName)) {
			TableStyleDefinition style = new TableStyleDefinition();
			tableStyles.add(style);
			return style;
		}
		return new GenericElement();
	}
}
