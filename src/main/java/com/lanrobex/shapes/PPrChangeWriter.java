/*
 * Writes a paragraph property change. setValues supplies the property set and two strings,
 * writeStart adds id, author and date attributes, and writeContent writes the style held in
 * property 1804 as paragraph properties. With no property set, both methods write nothing.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class PPrChangeWriter extends ElementWriter {

	StringValue previous;
	StringValue current;
	protected PropertySet2 props;

	public PPrChangeWriter(PartStream stream) {
		super("pPrChange".getBytes(), stream);
	}

	public void setValues(PropertySet2 props, StringValue previous, StringValue current) {
		this.previous = previous;
		this.current = current;
		this.props = props;
	}

	@Override
	public void writeStart(XmlWriter writer) throws IOException {
		if (props != null) {
			// The id comes from the shared static counter and is advanced after use, so each
			// written change takes the next number.
			writer.addAttribute(XmlNames.ID, RevisionCounter.nextId);
			if (previous != null) {
				writer.addAttribute(XmlNames.AUTHOR, previous.getValue());
			}
			if (current != null) {
				writer.addAttribute(XmlNames.DATE, current.getValue());
			}
			RevisionCounter.nextId++;

		}

	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException, XmlParseException {
		if (props != null) {
			Property prop = props.get(1804);
			StyleProperty styleProp = (StyleProperty) prop;
			PropertySet2 copy2 = styleProp.getStyle();
			((WordmlWriter) writer).writeParagraph(copy2);
		}
	}

}
