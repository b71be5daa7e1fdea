package com.lanrobex.shapes;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FallbackElement extends ContainerElementParser {

	protected ParseContext.ParserListener contentHandler;
	protected ParseListener context;
	
	public FallbackElement(ParseListener context, ParseContext.ParserListener contentHandler) {
		super(0xfffffff6, "Fallback");
		if (contentHandler != null) {
			this.contentHandler = contentHandler;
			if (context != null) {
				this.context = context;
			}
		}
	}

	@Override
	public final void onChildStart(ParseContext handler, String localName, Attributes attrs)
			throws SAXException {
		String name = resolveName(localName, handler.findNamespaceById(0xffffffff));
		if (name.compareTo("pict") == 0) {
			startChild(new PictParser(this.context, this.contentHandler, true), handler, localName, attrs);
		} else {
			handler.skipElement();
		}
	}

	@Override
	protected final void onEnd(ParseContext handler)
	throws ParseException2 {
		super.onEnd(handler);
		handler.clearListener();
	}

	@Override
	public final void onStart(String localName, Attributes attrs, ParseContext handler)
			throws ParseException2 {
		super.onStart(localName, attrs, handler);
		try {
			handler.setListener(this.contentHandler);
		} catch (IOException e) {
			throw new ParseException2(e);
		}
	}
}
