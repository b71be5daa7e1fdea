/*
 * Turns a range-start element into a RangeStart model. On the start tag it copies id,
 * displacedByCustomXml, colFirst, colLast, name, author and date, each looked up with the prefix
 * of namespace -1, and then passes the model straight to the listener. The model's tag comes from
 * the localName passed in, so one handler class serves whichever element name the caller routes to
 * it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class AnnotationHandler extends WordElementHandler {

	private RangeStart model;
	private AnnotationListener listener;

	public AnnotationHandler(AnnotationListener listener, String localName) {
		super(localName);
		this.listener = listener;
		model = new RangeStart();
		model.setName(localName);
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		// Attribute names are built as prefix plus local name because Attributes.getValue(String)
		// matches the qualified name, so an attribute written with any other prefix is not found.
		String prefix = context.findNamespaceById(-1).prefix;
		
		String id;
		id = attributes.getValue(prefix + "id");
		
		// An absent attribute leaves the field as the new RangeStart had it.
		if (id != null) {
			this.model.id = id;
			
			
		}
		String displacedByCustomXml;
		displacedByCustomXml = attributes.getValue(prefix + "displacedByCustomXml");
		
		if (displacedByCustomXml != null) {
			this.model.displacedByCustomXml = displacedByCustomXml;
			
			
		}
		String colFirst;
		colFirst = attributes.getValue(prefix + "colFirst");
		
		if (colFirst != null) {
			this.model.colFirst = colFirst;
			
			
		}
		String colLast;
		colLast = attributes.getValue(prefix + "colLast");
		
		if (colLast != null) {
			this.model.colLast = colLast;
			
			
		}
		String name;
		name = attributes.getValue(prefix + "name");
		
		if (name != null) {
			this.model.name = name;
			
			
		}
		String author;
		author = attributes.getValue(prefix + "author");
		
		if (author != null) {
			this.model.author = author;
			
			
		}
		String date;
		date = attributes.getValue(prefix + "date");
		
		if (date != null) {
			this.model.date = date;
			
			
		}

		this.listener.accept(model);
	}

	public interface AnnotationListener {
		void accept(RangeStart linearGradient);
	}
}
