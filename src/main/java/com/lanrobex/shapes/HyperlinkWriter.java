package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Writes an rPrChange revision element: the revision id, author and date, then the run
 * properties as they were before the change. Nothing is written while no properties are set.
 */
public final class HyperlinkWriter extends ElementWriter {

	protected PropertySet2 props;
	protected StringValue author;
	protected StringValue date;

	public HyperlinkWriter(PartStream stream) {
		super("rPrChange".getBytes(), stream);
	}

	public final void setValues(PropertySet2 props, StringValue author, StringValue date) {
		this.props = props;
		this.author = author;
		this.date = date;
	}

	@Override
	public final void writeStart(XmlWriter writer) throws IOException {
		if (props != null) {
			writer.addAttribute(XmlNames.ID, RevisionCounter.nextId);
			if (author != null) {
				writer.addAttribute(XmlNames.AUTHOR, author.getValue());
			}
			if (date != null) {
				writer.addAttribute(XmlNames.DATE, date.getValue());
			}
			RevisionCounter.nextId++;
		}
	}

	@Override
	public final void writeContent(XmlWriter writer) throws IOException, XmlParseException {
		if (props != null) {
			((WordmlWriter) writer).writeRunProperties(props);
			props = null;
		}
	}
}
