/*
 * Parses a tracked change to table properties into a TablePropertiesChangeNode named tblPrChange.
 * onStart copies the id, author and date attributes onto the node, startElement hands a nested
 * tblPr to a TablePropertiesParser that reports back through onProperties, and onClose gives the
 * node to the listener; other children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <pre>
 *    Example xml:
 *          <w:tblPrChange w:id="0" w:author="1" w:date="2">
 *              <w:tblPr>
 *                  ...
 *              </w:tblPr>
 *          </w:tblPrChange>
 * </pre>
 */
public final class TablePropertiesChangeParser extends WordElementHandler
		implements TablePropertiesParser.TablePropertiesListener {

	public interface TablePropertiesChangeListener {
		void onPropertiesChange(TablePropertiesChangeNode props);
	}

	private TablePropertiesChangeNode properties;
	private TablePropertiesChangeListener listener;


	public TablePropertiesChangeParser(TablePropertiesChangeListener listener) {
		super("tblPrChange");
		this.listener = listener;
		this.properties = new TablePropertiesChangeNode();
		properties.setName("tblPrChange");
	}

	@Override
	public final void onClose(XmlParserBase reader) throws XmlParseException {
		super.onClose(reader);
		listener.onPropertiesChange(properties);
	}


	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase reader) throws XmlParseException {
		super.onStart(uri, attributes, reader);
		// namespace prefix used to qualify the revision attributes
		final String preffix = reader.findNamespaceById(-1).prefix;
		// Attributes.getValue with one argument looks up by qualified name, so the key is the
		// prefix joined directly to the local name.
		String v = attributes.getValue(preffix + "id");
		// A missing attribute leaves the field at the value TablePropertiesChangeNode starts with.
		if (v != null) properties.id = v;
		v = attributes.getValue(preffix + "author");
		if (v != null) properties.author = v;
		v = attributes.getValue(preffix + "date");
		if (v != null) properties.date = v;
	}

	@Override
	public final void startElement(XmlParserBase reader, String uri, Attributes attributes) throws SAXException {
		String name = resolveName(uri, reader);
		// Only tblPr is parsed; its TablePropertiesBase is added as a child, while the revision
		// data stays in the node's fields.
		if ("tblPr".equals(name)) {
			handleStart(new TablePropertiesParser(this), reader, uri, attributes);
		} else {
			reader.skipElement();
		}
	}

	@Override
	public final void onProperties(TablePropertiesBase properties) {
		// this.properties is required because the parameter shadows the field of the same name.
		this.properties.addChild(properties);
	}
}
