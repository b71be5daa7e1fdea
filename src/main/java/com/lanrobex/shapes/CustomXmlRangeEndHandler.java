/*
 * Reads the id attribute, kept as text and looked up with the prefix of namespace -1, into a
 * CustomXmlRangeEnd named after the caller's element, and delivers it at the start tag.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class CustomXmlRangeEndHandler extends WordElementHandler {

	private CustomXmlRangeEnd model;
	private CustomXmlRangeEndListener listener;

	public CustomXmlRangeEndHandler(CustomXmlRangeEndListener listener, String localName) {
		super(localName);
		this.listener = listener;
		model = new CustomXmlRangeEnd();
		model.setName(localName);
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		String prefix = context.findNamespaceById(-1).prefix;
		
		String id;
		id = attributes.getValue(prefix + "id");
		
		if (id != null) {
			this.model.id = id;
			
			
		}

		// No end-tag hook is overridden, so the listener receives the model before any content of
		// the element is seen.
		this.listener.accept(model);
	}

	public interface CustomXmlRangeEndListener {
		void accept(CustomXmlRangeEnd rangeEnd);
	}
}
