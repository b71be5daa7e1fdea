package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects gd children into a AvList under the caller's tag name. It is delivered at the end
 * tag; an avList with no gd yields an empty group.
 */
public final class AvListHandler extends WordElementHandler implements
		GdHandler.GdListener {

	private AvList model;
	private AvListListener listener;

	public AvListHandler(AvListListener listener, String localName) {
		super(-1000, localName);
		this.listener = listener;
		model = new AvList();
		model.setName(localName);
	}

	@Override
	public final void onClose(XmlParserBase localName)
			throws XmlParseException {
		super.onClose(localName);

		this.listener.accept(model);
	}

	@Override
	public final void startElement(XmlParserBase context, String localName,
			Attributes attributes) throws SAXException {
		// Child names are resolved against namespace -1000, the same id given to the superclass.
		String name = this.stripPrefix(localName,
				context.findNamespaceById(-1000));

		if ("gd".equals(name)) {
			handleStart(new GdHandler(this), context, localName,
					attributes);
		} else {
			// Anything other than gd is skipped together with its content.
			context.skipElement();
		}
	}

	@Override
	public final void accept(Gd object) {
		model.addChild(object);
	}

	public interface AvListListener {
		void accept(AvList linearGradient);
	}
}
