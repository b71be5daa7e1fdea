package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Writes the paragraphs of a text model as WordprocessingML: one call of write gives the
 * paragraph that starts at the position, with its properties and its runs, and returns the
 * position after it. Tabs become tab elements; the paragraph mark and the private-use markers of
 * the model are not written as text.
 */
public final class RunContentWriter {
	private static final byte[] P = "p".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	private static final byte[] R = "r".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	private static final byte[] T = "t".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	private static final byte[] TAB = "tab".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	private static final byte[] XML_NS = "xml".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	private static final byte[] SPACE = "space".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	private static final byte[] PRESERVE = "preserve".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

	protected final PartStream options;
	protected HeaderFooterPart model;
	private int end = -1;
	private int startIndex;
	private int offset;

	public RunContentWriter(PartStream options, HeaderFooterPart model) {
		this.options = options;
		this.model = model;
	}

	public final void setModel(HeaderFooterPart model) {
		this.model = model;
		this.end = -1;
	}

	public final void setPart(HeaderFooterPart part) {
		setModel(part);
	}

	/**
	 * Text at or after end is not written; -1 writes to the end of the model.
	 */
	public final void setEnd(int end) {
		this.end = end;
	}

	public final void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final int getStartIndex() {
		return startIndex;
	}

	public final int getOffset() {
		return offset;
	}

	/**
	 * Writes the paragraph at position and returns the position after it. At or past the end
	 * nothing is written and the position is returned as given.
	 */
	public final int write(int position, XmlWriter writer) throws IOException, XmlParseException {
		int limit = end >= 0 ? Math.min(end, model.getSize()) : model.getSize();
		if (position >= limit) {
			return position;
		}
		int paragraphLength = model.getLength(position, PropertyType.paragraphProperties);
		int paragraphEnd = paragraphLength > 0 ? Math.min(position + paragraphLength, limit) : limit;

		writer.writeOpenTag(P);
		PropertySet2 paragraphProperties = model.getProperties(position, PropertyType.paragraphProperties);
		if (paragraphProperties != null && writer instanceof WordmlWriter) {
			((WordmlWriter) writer).writeParagraph(paragraphProperties);
		}
		int pos = position;
		while (pos < paragraphEnd) {
			int runLength = model.getLength(pos, PropertyType.spanProperties);
			int runEnd = runLength > 0 ? Math.min(pos + runLength, paragraphEnd) : paragraphEnd;
			writeRun(writer, model.getProperties(pos, PropertyType.spanProperties), model.getText(pos, runEnd - pos));
			pos = runEnd;
		}
		writer.writeEndTag(P);
		return paragraphEnd;
	}

	private void writeRun(XmlWriter writer, PropertySet2 runProperties, CharSequence text)
			throws IOException, XmlParseException {
		StringBuilder pending = new StringBuilder();
		boolean open = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n' || c == '\r' || (c >= '\ue000' && c <= '\uf8ff')) {
				continue;
			}
			if (!open) {
				writer.writeOpenTag(R);
				if (runProperties != null && writer instanceof WordmlWriter) {
					((WordmlWriter) writer).writeTable(runProperties);
				}
				open = true;
			}
			if (c == '\t') {
				writeText(writer, pending);
				writer.writeEmptyElement(TAB);
			} else {
				pending.append(c);
			}
		}
		if (open) {
			writeText(writer, pending);
			writer.writeEndTag(R);
		}
	}

	private static void writeText(XmlWriter writer, StringBuilder text) throws IOException {
		if (text.length() == 0) {
			return;
		}
		writer.writeStartTag(T);
		writer.writeNsAttribute(XML_NS, SPACE, PRESERVE);
		writer.writeTagEnd();
		writer.writeText(text);
		writer.writeEndTag(T);
		text.setLength(0);
	}
}
