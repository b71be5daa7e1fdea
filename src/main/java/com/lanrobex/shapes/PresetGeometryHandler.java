/*
 * Builds a PresetGeometry for a "prstGeom" element. The "prst" attribute is stored at start, an
 * "avLst" child is read by an AvListHandler whose result is added through accept, and the node
 * goes to the listener when the element closes. Any other child is skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresetGeometryHandler extends WordElementHandler implements AvListHandler.AvListListener {

	public interface PresetGeometryListener {
		void accept(PresetGeometry node);
	}
	
	private PresetGeometryListener listener;
	private PresetGeometry geometry;

	public PresetGeometryHandler(PresetGeometryListener listener) {
		super(-1000, "prstGeom");

		this.listener = listener;
		this.geometry = new PresetGeometry();
		this.geometry.setName("prstGeom");
	}
	
	@Override
	public final void onClose(XmlParserBase inner) throws XmlParseException {
		super.onClose(inner);
		// Waiting for the close means the avLst child, if present, is already attached.
		this.listener.accept(this.geometry);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		String strPrst = attributes.getValue("prst");
		if (strPrst != null) {
			this.geometry.preset = strPrst;
		}
	}
	
	@Override
	public final void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		String localName = stripPrefix(uri, (context.findNamespaceById(-1000)));
		if ("avLst".equals(localName)) {
			// A new AvListHandler is made for each avLst, so a repeated avLst adds a second child
			// instead of merging into the first.
			handleStart(new AvListHandler(this, "avLst"), context, uri, attributes);
		} else {
			context.skipElement();
		}
	}
	
	@Override
	public final void accept(AvList node) {
		this.geometry.addChild(node);
	}
}
