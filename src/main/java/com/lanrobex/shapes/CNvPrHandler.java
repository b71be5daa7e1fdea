/*
 * Reads the id, name, descr, hidden and title attributes of a non-visual properties element into a
 * CNvPr as raw strings and delivers it when the element closes. Every child element is skipped, so
 * this handler adds no children to the model.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CNvPrHandler extends WordElementHandler {

	private CNvPr model;
	private CNvPrListener listener;

	public CNvPrHandler(CNvPrListener listener, String localName) {
		super(-1001, localName);
		this.listener = listener;
		model = new CNvPr();
		model.setName(localName);
	}

	@Override
	public final void onClose(XmlParserBase localName)
			throws XmlParseException {
		super.onClose(localName);

		this.listener.accept(model);
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		
		String id;
		// These attributes are looked up by bare name rather than with a namespace prefix; a
		// prefixed attribute returns null and leaves the field unset.
		id = attributes.getValue("id");
		
		if (id != null) {
			this.model.id = id;
			
			
		}
		String name;
		name = attributes.getValue("name");
		
		if (name != null) {
			this.model.name = name;
			
			
		}
		String descr;
		descr = attributes.getValue("descr");
		
		if (descr != null) {
			this.model.descr = descr;
			
			
		}
		String hidden;
		hidden = attributes.getValue("hidden");
		
		if (hidden != null) {
			this.model.hidden = hidden;
			
			
		}
		String title;
		title = attributes.getValue("title");
		
		if (title != null) {
			this.model.title = title;
			
			
		}

	}

	@Override
	public final void startElement(XmlParserBase context, String localName,
			Attributes attributes) throws SAXException {
		// Each nested element is skipped together with its subtree.
		context.skipElement();
	}

	public interface CNvPrListener {
		void accept(CNvPr linearGradient);
	}
}
