/*
 * Builds a StretchContainer for one stretch element and gives it to the listener when the element
 * opens. It fills the container from a single kind of child, fillRect, whose bounds arrive through
 * deliverBounds.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StretchParser extends WordElementHandler implements BoundsParser.BoundsListener {
	private Listener listener;
	private StretchContainer stretch;

	public static interface Listener {
		public void accept(StretchContainer model);
	}

	public StretchParser(Listener listener) {
		super(-1000, "stretch");
		this.listener = listener;
		stretch = new StretchContainer();
		stretch.setName("stretch");
	}

	@Override
	public void onBegin(XmlParserBase context) throws XmlParseException {
		super.onBegin(context);
		listener.accept(stretch);
	}

	@Override
	public void onStart(String name, Attributes attrs,
			XmlParserBase context) throws XmlParseException {
		super.onStart(name, attrs, context);
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		String child = stripPrefix(name, context.findNamespaceById(-1000));
		if( "fillRect".equals(child) ) {
			// Unlike the other dispatches, handleStart here receives the stripped local name
			// rather than the raw qualified one.
			handleStart(new BoundsParser(this, "fillRect"), context, child, attributes);
			return;
		}

		context.skipElement();
	}

	@Override
	public final void deliverBounds(EdgeInsets model) {
		this.stretch.deliverBounds(model);
	}
}
