package com.lanrobex.shapes;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlternateContentElement extends ContainerElementParser {

	protected ParseContext.ParserListener contentHandler;
	protected ParseListener context;
	
	public AlternateContentElement(ParseListener context, ParseContext.ParserListener contentHandler) {
		super(0xfffffff6, "AlternateContent");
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
		String name = resolveName(localName, handler.findNamespaceById(0xfffffff6));
		// only the fallback branch is parsed, a choice is skipped
		if (name.compareTo("Fallback") == 0) {
			startChild(new FallbackElement(this.context, this.contentHandler), handler, localName, attrs);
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
