/*
 * Reads a docGrid element's type, linePitch and charSpace attributes into a DocGridNode and passes
 * it on at the element's start.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Reads docGrid attributes into a DocGridNode. The attribute prefix comes from namespace -200, not
 * -1.
 */
public final class DocGridElement extends WordElementHandler {
	public interface DocGridListener {
		void accept(DocGridNode value);
	}

	private DocGridNode model;
	private DocGridListener listener;

	public DocGridElement(DocGridListener listener) {
		super("docGrid");
		this.listener = listener;
		this.model = new DocGridNode();
		this.model.setName("docGrid");
	}

	@Override
	public void onStart(final String tag, final Attributes atts, final XmlParserBase reader)
			throws XmlParseException {
		super.onStart(tag, atts, reader);
		final ElementInfo namespace = reader.findNamespaceById(-200);

		final String prefix = namespace.prefix;

		// type stays a raw string.
		String attr = atts.getValue(prefix + "type");
		if (attr != null) {
			model.type = attr;
		}

		// The numbers go through Long.parseLong, so "360" or "-12" are accepted, while a
		// non-integer or a value outside the long range throws NumberFormatException rather than
		// XmlParseException.
		attr = atts.getValue(prefix + "linePitch");
		if (attr != null) {
			model.linePitch = BigInteger.valueOf(Long.parseLong(attr));
		}

		attr = atts.getValue(prefix + "charSpace");
		if (attr != null) {
			model.charSpace = BigInteger.valueOf(Long.parseLong(attr));
		}

		listener.accept(model);
	}

}
