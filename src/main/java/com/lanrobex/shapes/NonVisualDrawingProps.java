package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Non-visual drawing properties of a shape (cNvPr, docPr): its id, name, description and whether it
 * is hidden. Hyperlinks and extensions are read as generic elements.
 */
public final class NonVisualDrawingProps extends ElementHandler {

	public long id;

	public String name;

	public String description;

	public boolean hidden;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("id");
		if (v_id != null) {
			id = Long.parseLong(v_id);
		}
		name = attributes.getValue("name");
		description = attributes.getValue("descr");
		String v_hidden = attributes.getValue("hidden");
		hidden = "1".equals(v_hidden) || "true".equals(v_hidden);
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
