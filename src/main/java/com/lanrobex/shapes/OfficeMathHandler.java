/*
 * Treats an "oMath" element only as a marker. startElement skips every child, and onClose hands
 * the listener the named OfficeMath node. Because delivery waits for the close, it comes after the
 * whole skipped subtree.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Every child is skipped, so the delivered OfficeMath carries only its element name.
 */
public final class OfficeMathHandler extends WordElementHandler {

	public interface OfficeMathListener {
		void accept(OfficeMath node);
	}
	
	private OfficeMathListener listener;
	private OfficeMath math;

	public OfficeMathHandler(OfficeMathListener listener) {
		super("oMath");

		this.listener = listener;
		this.math = new OfficeMath();
		this.math.setName("oMath");
	}
	
	@Override
	public final void onClose(XmlParserBase inner) throws XmlParseException {
		super.onClose(inner);
		this.listener.accept(this.math);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		// Only delegates to the base class; no attribute of oMath is read.
		super.onStart(uri, attributes, inner);
	}
	
	@Override
	public final void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		context.skipElement();
	}
}
