/*
 * Acts as the handler for an "AlternateContent" element: while the element is open it routes
 * parser events to the supplied content listener, and it removes that listener when the element
 * closes. Among its children, only a "Fallback" element is parsed further, by a FallbackElement
 * that shares this element's context and listener. Every other child is skipped whole.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlternateContentElement extends WordElementHandler {

	protected ParserListener contentHandler;
	protected ParseListener context;
	
	/**
	 * A null argument leaves the matching field null, and that null is then passed on to the
	 * FallbackElement and to setListener.
	 */
	public AlternateContentElement(ParseListener context, ParserListener contentHandler) {
		super(0xfffffff6, "AlternateContent");
		if (contentHandler != null) {
			this.contentHandler = contentHandler;
		}
		if (context != null) {
			this.context = context;
		}
	}

	@Override
	public final void startElement(XmlParserBase handler, String localName, Attributes attrs)
			throws SAXException {
		// The prefix registered for namespace id 0xfffffff6 is removed, so the comparison below
		// works on the bare local name.
		String name = stripPrefix(localName, handler.findNamespaceById(0xfffffff6));
		// only the fallback branch is parsed, a choice is skipped
		if (name.compareTo("Fallback") == 0) {
			handleStart(new FallbackElement(this.context, this.contentHandler), handler, localName, attrs);
		} else {
			handler.skipElement();
		}
	}
	
	@Override
	public final void onClose(XmlParserBase handler)
	throws XmlParseException {
		super.onClose(handler);
		// Removes the listener that onStart installed, so it is active only for the span of this
		// element.
		handler.clearListener();
	}
	
	@Override
	public final void onStart(String localName, Attributes attrs, XmlParserBase handler)
			throws XmlParseException {
		super.onStart(localName, attrs, handler);
		try {
			// onStart may throw only XmlParseException, so an IOException from setListener is
			// wrapped in one.
			handler.setListener(this.contentHandler);
		} catch (IOException e) {
			throw new XmlParseException(e);
		}
	}
}
