/*
 * Builds a GraphicDataNode from a graphicData element. The unprefixed uri attribute is read at the
 * start tag, and each pic child is parsed by PictureElement and added as a DmlPicture. The node
 * goes to the listener when the element closes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GraphicDataParser extends WordElementHandler implements PictureElement.PictureListener {

	private Listener listener;
	private GraphicDataNode graphicData;
	
	public GraphicDataParser(Listener listener) {
		super(-1000, "graphicData");
		this.listener = listener;
		graphicData = new GraphicDataNode();
		graphicData.setName("graphicData");
	}

	@Override
	public void onClose(XmlParserBase xml) throws XmlParseException {
		super.onClose(xml);
		listener.accept(graphicData);
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		String graphic;
		if ((graphic = attrs.getValue("uri")) != null) {
			graphicData.uri = graphic;
		}
	}

	@Override
	public void startElement(XmlParserBase xml, String name, Attributes attrs) throws SAXException {
		// Child names are compared after stripPrefix with namespace -1002, and anything that does
		// not come out as pic is skipped.
		String localName = stripPrefix(name, xml.findNamespaceById(-1002));
		if ("pic".equals(localName)) {
			handleStart(new PictureElement(this), xml, name, attrs);
		}
		else {
			xml.skipElement();
		}
	}

	public interface Listener {
		public void accept(GraphicDataNode v);
	}

	@Override
	public void accept(DmlPicture v) {
		graphicData.addChild(v);
	}
	
}
