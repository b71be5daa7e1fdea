/*
 * Collects the "docPart" children of a "placeholder" element into one DocPartPlaceholderNode and
 * hands it to the listener when the element closes. Each docPart child gets its own
 * StringValParser, which reports back through accept, so the node is complete before delivery. Any
 * other child element is skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DocPartPlaceholderHandler extends WordElementHandler implements
		StringValParser.Listener {

	public interface DocPartPlaceholderListener {
		void accept(DocPartPlaceholderNode node);
	}
	
	private DocPartPlaceholderListener listener;
	private DocPartPlaceholderNode placeholder;

	public DocPartPlaceholderHandler(DocPartPlaceholderListener listener) {
		super("placeholder");

		this.listener = listener;
		this.placeholder = new DocPartPlaceholderNode();
		this.placeholder.setName("placeholder");
	}
	
	@Override
	public final void onClose(XmlParserBase inner) throws XmlParseException {
		super.onClose(inner);
		// Delivery waits for the close, so every docPart read in between has already been added.
		this.listener.accept(this.placeholder);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
	}
	
	@Override
	public final void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		String localName = resolveName(uri, context);
		// Only docPart is read; a placeholder with none is still delivered, with no children.
		if ("docPart".equals(localName)) {
			handleStart(new StringValParser(this, "docPart"), context, uri, attributes);
		} else {
			context.skipElement();
		}
	}
	
	@Override
	public final void accept(StringValueNode node) {
		this.placeholder.addChild(node);
	}
}
