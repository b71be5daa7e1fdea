package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles a DrawingML list element whose children all share one tag (gsLst of gs, ...): every
 * child with that tag goes to the same child handler, any other child is skipped.
 */
public final class GroupElement extends WordElementHandler {

	private final String childTag;
	private final OoxmlTagHandler childHandler;

	public GroupElement(String childTag, OoxmlTagHandler childHandler) {
		super(-1000, childTag);
		this.childTag = childTag;
		this.childHandler = childHandler;
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		if (childTag.equals(resolveName(name, context))) {
			handleStart(childHandler, context, name, attributes);
		} else {
			context.skipElement();
		}
	}
}
