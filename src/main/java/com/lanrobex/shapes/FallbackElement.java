/*
 * Handles a "Fallback" element in the same way as AlternateContentElement: while the element is
 * open, parser events go to the content listener. Among its children, only "pict" is passed on, to
 * a PictParser that gets the same context and listener. Any other child is skipped.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FallbackElement extends WordElementHandler {

	protected ParserListener contentHandler;
	protected ParseListener context;
	
	public FallbackElement(ParseListener context, ParserListener contentHandler) {
		super(0xfffffff6, "Fallback");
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
		// The child name is checked against the namespace with id 0xffffffff, not the 0xfffffff6
		// namespace that this element was registered under.
		String name = stripPrefix(localName, handler.findNamespaceById(0xffffffff));
		if (name.compareTo("pict") == 0) {
			handleStart(new PictParser(this.context, this.contentHandler, true), handler, localName, attrs);
		} else {
			handler.skipElement();
		}
	}

	@Override
	public final void onClose(XmlParserBase handler)
	throws XmlParseException {
		super.onClose(handler);
		// Removes the listener set in onStart once the element ends.
		handler.clearListener();
	}

	@Override
	public final void onStart(String localName, Attributes attrs, XmlParserBase handler)
			throws XmlParseException {
		super.onStart(localName, attrs, handler);
		try {
			// An IOException from setListener is rethrown as XmlParseException, the only checked
			// type that onStart declares.
			handler.setListener(this.contentHandler);
		} catch (IOException e) {
			throw new XmlParseException(e);
		}
	}
}
