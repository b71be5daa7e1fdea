/*
 * Parses a wrapTopAndBottom element. onStart reads the two distances into one node, startElement
 * sends an effectExtent child to EffectExtentParser, and its report is stored on that same node
 * through accept. onClose then hands the completed node to the listener, so every part must arrive
 * before the close.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Gathers the distT and distB distances and an optional effectExtent child into one WrapTopAndBottomNode,
 * handed to the callback when the element ends.
 */
public final class WrapTopAndBottomParser extends
		WordElementHandler implements EffectExtentParser.Listener {
	/**
	 * Created once per parser and shared by onStart, accept and onClose.
	 */
	private WrapTopAndBottomNode distances;

	public WrapTopAndBottomParser(WrapListener callback) {
	    super(-1001, "wrapTopAndBottom");

	    this.callback = callback;
	    distances = new WrapTopAndBottomNode();
	    distances.setName("wrapTopAndBottom");
	}
	
	private WrapListener callback;

	@Override
	public void onClose(XmlParserBase parser) throws XmlParseException {
		super.onClose(parser);
		// Called once, when the element closes; callback must be non-null by then.
		this.callback.accept(this.distances);
	}

	@Override
	public void onStart(String uri, Attributes attributes,
			XmlParserBase parser) throws XmlParseException {
		super.onStart(uri, attributes, parser);

		String value;
		value = attributes.getValue("distT");
		if (value != null) {
			// Long.valueOf turns "114300" into 114300 and throws NumberFormatException for
			// non-integer text; a missing attribute leaves the node's default in place.
			distances.top = Long.valueOf(value);
		}
		value = attributes.getValue("distB");
		if (value != null) {
			distances.bottom = Long.valueOf(value);
		}
	}

	@Override
	public void startElement(XmlParserBase parser, String uri, Attributes attr)
			throws SAXException {
		{
			// Only effectExtent in namespace id -1001 gets a parser; every other child is skipped.
			String local = stripPrefix(uri, parser.findNamespaceById(-1001));
			if ("effectExtent".equals(local)) {
				handleStart(new EffectExtentParser(this), parser, uri, attr);
				return;
			}
		}

		parser.skipElement();
	}
	
	public interface WrapListener {
		void accept(WrapTopAndBottomNode sizeInfo);
	}

	@Override
	public void accept(EffectExtentValue effectExtent) {
		this.distances.setEffectExtent(effectExtent);
	}
}
