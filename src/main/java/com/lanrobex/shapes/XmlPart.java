package com.lanrobex.shapes;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Writes one XML part: the root element with its namespace declarations, and the content a
 * subclass gives in writeContent.
 */
public abstract class XmlPart {
	protected final byte[] name;
	protected LinkedList<XmlNamespace> namespaces = new LinkedList<XmlNamespace>();

	public XmlPart(byte[] name) {
		this.name = name;
	}

	public void writeXml(XmlWriter writer) throws IOException, XmlParseException {
		writer.writeStartTag(name);
		writer.writeNamespaces(namespaces);
		writer.writeTagEnd();
		writeContent(writer);
		writer.writeEndTag(name);
	}

	public void writeContent(XmlWriter writer) throws IOException, XmlParseException {
	}
}
