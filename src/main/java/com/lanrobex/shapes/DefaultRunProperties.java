package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Run properties (a:defRPr of a paragraph level, a:rPr of a run, a:endParaRPr): size, bold,
 * italic, underline (u, as given) and a solid text fill; the other children are kept as generic
 * elements.
 */
public final class DefaultRunProperties extends ElementHandler {

	public int size;

	public boolean bold;

	public boolean italic;

	public String underline;

	public ColorChoiceElement solidFill;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_size = attributes.getValue("sz");
		if (v_size != null) {
			size = Integer.parseInt(v_size);
		}
		String v_bold = attributes.getValue("b");
		bold = "1".equals(v_bold) || "true".equals(v_bold);
		String v_italic = attributes.getValue("i");
		italic = "1".equals(v_italic) || "true".equals(v_italic);
		underline = attributes.getValue("u");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("solidFill".equals(localName)) {
			return solidFill = new ColorChoiceElement();
		}
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
