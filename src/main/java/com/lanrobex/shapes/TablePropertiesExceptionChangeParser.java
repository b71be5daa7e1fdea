/*
 * Parses a tracked change to table property exceptions into a TablePropertyExceptionsChange node.
 * onStart fills id, author and date from the element's attributes, each nested tblPrEx is parsed
 * by a TablePropertiesExceptionParser and added through onExceptionProperties, and onClose passes
 * the node to the listener. Unrecognised children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <pre>
 *    Example xml:
 *         <w:tblPrExChange w:id="0" w:author="1" w:date="2">
 *              <w:tblPrEx>
 *                  ...
 *              </w:tblPrEx>
 *         </w:tblPrExChange>
 * </pre>
 */
public final class TablePropertiesExceptionChangeParser extends WordElementHandler
		implements TablePropertiesExceptionParser.TablePropertiesExceptionListener {


	public interface TablePropertiesExceptionChangeListener {
		void onExceptionPropertiesChange(TablePropertyExceptionsChange props);
	}

	private TablePropertyExceptionsChange properties;
	private TablePropertiesExceptionChangeListener listener;

	public TablePropertiesExceptionChangeParser(TablePropertiesExceptionChangeListener listener) {
		super("tblPrExChange");
		this.listener = listener;
		this.properties = new TablePropertyExceptionsChange();
		this.properties.setName("tblPrExChange");	}

	@Override
	public final void onClose(XmlParserBase reader) throws XmlParseException {
		super.onClose(reader);
		listener.onExceptionPropertiesChange(properties);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase reader) throws XmlParseException {
		super.onStart(uri, attributes, reader);
		// namespace prefix used to qualify the revision attributes
		final String preffix = reader.findNamespaceById(-1).prefix;
		// Lookup is by qualified name: the prefix string followed directly by id, author or date.
		String v = attributes.getValue(preffix + "id");
		// A missing attribute leaves the field at the value TablePropertyExceptionsChange starts with.
		if (v != null) properties.id = v;
		v = attributes.getValue(preffix + "author");
		if (v != null) properties.author = v;
		v = attributes.getValue(preffix + "date");
		if (v != null) properties.date = v;
	}

	@Override
	public final void startElement(XmlParserBase reader, String uri, Attributes attributes) throws SAXException {
		String name = resolveName(uri, reader);
		// Every tblPrEx child is parsed and added, so two of them would leave two children on the
		// node.
		if ("tblPrEx".equals(name)) {
			handleStart(new TablePropertiesExceptionParser(this), reader, uri, attributes);
		} else {
			reader.skipElement();
		}
	}

	@Override
	public final void onExceptionProperties(TablePropertyExceptions props) {
		// The old exception properties arrive here when their TablePropertiesExceptionParser
		// reaches onClose.
		properties.addChild(props);
	}
}
