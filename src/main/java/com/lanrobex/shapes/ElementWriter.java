package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Base of the writers of one WordprocessingML element. write gives the start tag, the attributes
 * (writeAttributes, writeStart, writeOpening), the content (writeContent, writeTo) and the end tag;
 * a subclass that overrides process writes the whole element itself.
 */
public abstract class ElementWriter {
	protected final byte[] tagName;
	protected PartStream stream;
	protected PartStream partStream;

	public ElementWriter(byte[] tagName, PartStream stream) {
		this.tagName = tagName;
		this.stream = stream;
		this.partStream = stream;
	}

	public final void write(XmlWriter writer) throws IOException, XmlParseException {
		process(writer);
	}

	public void process(XmlWriter writer) throws XmlParseException, IOException {
		writer.writeStartTag(tagName);
		writeAttributes(writer);
		writeStart(writer);
		writeOpening(writer);
		writer.writeTagEnd();
		processElement(writer);
		writer.writeEndTag(tagName);
	}

	public void processElement(XmlWriter writer) throws IOException, XmlParseException {
		writeContent(writer);
		writeTo(writer);
	}

	public void writeAttributes(XmlWriter writer) throws IOException {
	}

	public void writeStart(XmlWriter writer) throws IOException {
	}

	public void writeOpening(XmlWriter writer) throws IOException {
	}

	public void writeContent(XmlWriter writer) throws IOException, XmlParseException {
	}

	public void writeTo(XmlWriter writer) throws IOException {
	}
}
