/*
 * Reads customMarkFollows and id into a CustomMark and gives it to the listener as soon as the
 * start tag is parsed.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public final class CustomMarkHandler extends WordElementHandler {

	private CustomMark model;
	private CustomMarkListener listener;

	public CustomMarkHandler(CustomMarkListener listener, String localName) {
		super(localName);
		this.listener = listener;
		model = new CustomMark();
		model.setName(localName);
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		String prefix = context.findNamespaceById(-1).prefix;
		
		String customMarkFollows;
		customMarkFollows = attributes
				.getValue(prefix + "customMarkFollows");
		
		if (customMarkFollows != null) {
			this.model.customMarkFollows = customMarkFollows;
			
			
		}
		String id;
		id = attributes.getValue(prefix + "id");
		
		if (id != null) {
			// The id is parsed as a long and wrapped as a BigInteger, so "42" becomes 42. Text
			// that is not a decimal long, or is out of its range, makes Long.parseLong throw
			// NumberFormatException before the listener is called.
			this.model.id = BigInteger.valueOf(Long.parseLong(id));
			
			
		}

		this.listener.accept(model);
	}

	public interface CustomMarkListener {
		void accept(CustomMark linearGradient);
	}
}
