/*
 * Builds a HorizontalPosition for a "positionH" element. onStart stores its "relativeFrom"
 * attribute, and startElement sends an "align" child to an Align handler and a "posOffset" child
 * to a PositionOffsetHandler; both report back into the same node, and onClose delivers it. Other
 * children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PositionHandler extends WordElementHandler implements
		Align.AlignListener,
		PositionOffsetHandler.PositionOffsetListener {

	public interface PositionListener {
		void accept(HorizontalPosition node);
	}
	
	private PositionListener listener;
	private HorizontalPosition position;

	public PositionHandler(PositionListener listener) {
		super(-1001, "positionH");

		this.listener = listener;
		this.position = new HorizontalPosition();
		this.position.setName("positionH");
	}
	
	@Override
	public final void onClose(XmlParserBase inner) throws XmlParseException {
		super.onClose(inner);
		// Sent on close, so both kinds of child have been added first; an element with neither
		// child is still delivered.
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
		// Names are resolved against the namespace found under -1001, the id passed to the base
		// constructor.
		String localName = stripPrefix(uri, (context.findNamespaceById(-1001)));
		if ("align".equals(localName)) {
			handleStart(new Align(this), context, uri, attributes);
		} else if ("posOffset".equals(localName)) {
			handleStart(new PositionOffsetHandler(this), context, uri, attributes);
		} else {
			context.skipElement();
		}
	}
	
	@Override
	public final void accept(HorizontalAlignment node) {
		// Children are appended in the order their handlers report them, so an align followed by a
		// posOffset yields two children in that order.
		this.position.addChild(node);
	}

	@Override
	public final void accept(PositionOffset node) {
		this.position.addChild(node);
	}
}
