/*
 * Writes the "sectPrChange" element. Its opening carries a revision id taken from the shared
 * RevisionCounter, plus the author and date, and its content writes the run properties of the
 * style stored under id 1808.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class SectionChangeWriter extends ElementWriter {

	StringValue			author;
	StringValue			timestamp;
	protected PropertySet2		properties;

	public SectionChangeWriter(PartStream docpart) {
		super("sectPrChange".getBytes(), docpart);
	}

	@Override
	public final void writeContent(XmlWriter writer) throws IOException, XmlParseException {
		if (properties != null) {
			StyleProperty sectionChangeStyle = (StyleProperty) properties.getProperty(1808);

			PropertySet2 sectionChangeStyleProperties = sectionChangeStyle.getStyle();

			((WordmlWriter) writer).writeRunProperties(sectionChangeStyleProperties);

		}
	}

	@Override
	public final void writeOpening(XmlWriter writer) throws IOException {
		if (properties != null && author != null && timestamp != null) {
			// Writes the revision id, author and date, then advances the shared id.
			writer.writeIntAttribute(XmlNames.w, RevisionCounter.nextId);
			if (author != null) {
				writer.writeAttribute(XmlNames.H, author.getValue());
			}
			if (timestamp != null) {
				writer.writeAttribute(XmlNames.aH, timestamp.getValue());
			}
			// The id written is the value before this increment; for example, nextId 7 writes 7
			// and leaves 8 for the next revision.
			RevisionCounter.nextId++;
		}
	}

}
