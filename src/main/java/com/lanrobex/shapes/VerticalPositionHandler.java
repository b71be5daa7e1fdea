/*
 * Builds a VerticalPosition for a "positionV" element in three steps. It stores "relativeFrom" at
 * start, adds align and posOffset children as their handlers report them, and delivers the node
 * when the element closes. Both child handlers are given this object as their listener, so the two
 * accept methods are the only way children reach the node.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Vertical counterpart for "positionV". It reads the same attribute and children, but align is
 * read by AlignElement and arrives as VerticalAlignElement.
 */
public final class VerticalPositionHandler extends WordElementHandler implements
		AlignElement.AlignListener, PositionOffsetHandler.PositionOffsetListener {

	public interface VerticalPositionListener {
		void accept(VerticalPosition node);
	}
	
	private VerticalPositionListener listener;
	private VerticalPosition position;

	public VerticalPositionHandler(VerticalPositionListener listener) {
		super(-1001, "positionV");

		this.listener = listener;
		this.position = new VerticalPosition();
		this.position.setName("positionV");
	}
	
	@Override
	public final void onClose(XmlParserBase inner) throws XmlParseException {
		super.onClose(inner);
		// Delivered after all children, so a positionV holding both align and posOffset reaches
		// the listener with two children.
		this.listener.accept(this.position);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		String strRel = attributes.getValue("relativeFrom");
		if (strRel != null) {
			this.position.relativeFrom = strRel;
		}
	}
	
	@Override
	public final void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		// Names are resolved against the namespace found under -1001, and anything other than
		// align or posOffset is skipped.
		String localName = stripPrefix(uri, (context.findNamespaceById(-1001)));
		if ("align".equals(localName)) {
			handleStart(new AlignElement(this), context, uri, attributes);
		} else if ("posOffset".equals(localName)) {
			handleStart(new PositionOffsetHandler(this), context, uri, attributes);
		} else {
			context.skipElement();
		}
	}
	
	@Override
	public final void accept(VerticalAlignElement node) {
		// Appended as delivered; no earlier align child is replaced.
		this.position.addChild(node);
	}

	@Override
	public final void accept(PositionOffset node) {
		this.position.addChild(node);
	}
}
