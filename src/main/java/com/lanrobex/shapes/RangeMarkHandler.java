/*
 * Reads id and displacedByCustomXml into a RangeEnd named after the caller's tag and delivers it
 * as soon as the start tag is parsed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class RangeMarkHandler extends WordElementHandler {

	private RangeEnd model;
	private RangeMarkListener listener;

	public RangeMarkHandler(RangeMarkListener listener, String localName) {
		super(localName);
		this.listener = listener;
		model = new RangeEnd();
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
		String displacedByCustomXml;
		// Both values stay as text; a missing attribute leaves its field untouched.
		displacedByCustomXml = attributes.getValue(prefix
				+ "displacedByCustomXml");
		
		if (displacedByCustomXml != null) {
			this.model.displacedByCustomXml = displacedByCustomXml;
			
			
		}

		this.listener.accept(model);
	}

	public interface RangeMarkListener {
		void accept(RangeEnd linearGradient);
	}
}
