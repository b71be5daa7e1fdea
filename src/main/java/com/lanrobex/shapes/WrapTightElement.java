/*
 * Reads a wrapTight element into WrapTightData. onStart takes wrapText and the distL and distR
 * distances. startElement parses a wrapPolygon child, and accept adds its result. onClose then
 * gives the data to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapTightElement extends WordElementHandler implements WrapPolygonHandler.WrapPolygonCallback {
	
	private WrapTightData wrapData;
	
	private WrapTightListener listener;
	
	public WrapTightElement(WrapTightListener listener) {
		super(-1001, "wrapTight");
		this.listener = listener;
		wrapData = new WrapTightData();
		wrapData.setName("wrapTight");
	}

	@Override
	public final void onClose(XmlParserBase parser) throws XmlParseException {
		super.onClose(parser);
		listener.accept(wrapData);
	}

	public interface WrapTightListener {
		void accept(WrapTightData value);
	}
	
	@Override
	public final void onStart(String uri, Attributes atts, XmlParserBase parser) throws XmlParseException {
		super.onStart(uri, atts, parser);
		String tmp;
		if ((tmp = atts.getValue("wrapText")) != null) {
			wrapData.wrapText = tmp;
		}
		if ((tmp = atts.getValue("distL")) != null) {
			// distL and distR go through Long.valueOf, so distL="114300" stores 114300.
			// Non-numeric text throws NumberFormatException.
			wrapData.left = Long.valueOf(tmp);
		}
		if ((tmp = atts.getValue("distR")) != null) {
			wrapData.right = Long.valueOf(tmp);
		}
	}
	
	@Override
	public final void startElement(XmlParserBase parser, String name, Attributes atts) throws SAXException {
		// Only wrapPolygon, resolved against namespace id -1001, is parsed; all other children are
		// skipped.
		if ("wrapPolygon".equals(stripPrefix(name, parser.findNamespaceById(-1001)))) {
			handleStart(new WrapPolygonHandler(this), parser, name, atts);
		} else {
			parser.skipElement();
		}
	}

	@Override
	public final void accept(WrapPolygonNode value) {
		wrapData.addChild(value);
	}
}
