/*
 * Parses a tblPrEx that may also carry a tblPrExChange revision into a
 * TablePropertyExceptionsWithChange node. The nine property children are dispatched and added
 * exactly as in TablePropertiesExceptionParser; tblPrExChange additionally goes to a
 * TablePropertiesExceptionChangeParser, whose finished record comes back through
 * onExceptionPropertiesChange and is added beside the properties. That change parser nests the
 * plain TablePropertiesExceptionParser, so a revision inside the old properties is skipped and
 * change records go only one level deep. onClose delivers the node to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <pre>
 *    Example xml:
 *
 *          <w:tblPrEx>
 *              <w:tblW/>
 *              <w:jc/>
 *              <w:tblCellSpacing/>
 *              <w:tblInd/>
 *              <w:tblBorders/>
 *              <w:shd/>
 *              <w:tblLayout/>
 *              <w:tblCellMar/>
 *              <w:tblLook/>
 *              <w:tblPrExChange w:id="0" w:author="1" w:date="2">
 *                  <w:tblPrEx>
 *                      ...
 *                  </w:tblPrEx>
 *              </w:tblPrExChange>
 *          </w:tblPrEx>
 * </pre>
 */
public final class TablePropertiesExceptionWithChangeParser extends WordElementHandler
		implements JustificationAltHandler.Listener,
		TablePropertiesExceptionChangeParser.TablePropertiesExceptionChangeListener,
		TableWidthParser.TableWidthListener,
		ShadingParser.ShadingListener, TableBordersElement.TableBordersConsumer,
		TableCellMarElement.TableCellMarConsumer,
		TableLayoutElement.TableLayoutConsumer,
		TableLookElement.TableLookConsumer {

	public interface TablePropertiesExceptionWithChangeListener {
		void onExceptionPropertiesWithChange(TablePropertyExceptionsWithChange tblprex);
	}

	/**
	 * Holds both the current properties and, as one more child, any change record.
	 */
	private TablePropertyExceptionsWithChange properties;
	private TablePropertiesExceptionWithChangeListener listener;


	public TablePropertiesExceptionWithChangeParser(TablePropertiesExceptionWithChangeListener listener) {
		super("tblPrEx");
		this.listener =listener;
		this.properties = new TablePropertyExceptionsWithChange();
		this.properties.setName("tblPrEx");
	}

	@Override
	public final void onClose(XmlParserBase reader) throws XmlParseException {
		super.onClose(reader);
		// Null listeners are not guarded against and throw NullPointerException at this call.
		listener.onExceptionPropertiesWithChange(properties);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase reader) throws XmlParseException {
		// The tblPrEx element's own attributes are not read; only the base class sees them.
		super.onStart(uri, attributes, reader);
	}

	@Override
	public final void startElement(XmlParserBase reader, String uri, Attributes attributes) throws SAXException {
		String name = resolveName(uri, reader);
		if ("tblW".equals(name)) {
			handleStart(new TableWidthParser(this, "tblW"), reader, uri, attributes);
		} else if ("jc".equals(name)) {
			handleStart(new JustificationAltHandler(this), reader, name, attributes);
		} else if ("tblCellSpacing".equals(name)) {
			handleStart(new TableWidthParser(this, "tblCellSpacing"), reader, uri, attributes);
		} else if ("tblInd".equals(name)) {
			handleStart(new TableWidthParser(this, "tblInd"), reader, uri, attributes);
		} else if ("tblBorders".equals(name)) {
			handleStart(new TableBordersElement(this), reader, uri, attributes);
		} else if ("shd".equals(name)) {
			handleStart(new ShadingParser(this), reader, uri, attributes);
		} else if ("tblLayout".equals(name)) {
			handleStart(new TableLayoutElement(this), reader, uri, attributes);
		} else if ("tblCellMar".equals(name)) {
			handleStart(new TableCellMarElement(this), reader, uri, attributes);
		} else if ("tblLook".equals(name)) {
			handleStart(new TableLookElement(this), reader, uri, attributes);
		} else if ("tblPrExChange".equals(name)) {
			// The change record is added when its parser reports, as a child of the same node
			// rather than in a field of its own.
			handleStart(new TablePropertiesExceptionChangeParser(this),reader, uri, attributes);
		} else {
			reader.skipElement();
		}
	}

	@Override
	public final void onWidth(TableWidth width) {
		// Called from TableWidthParser.onStart for tblW, tblCellSpacing and tblInd alike; the
		// width's name tells them apart.
		properties.addChild(width);
	}

	@Override
	public final void accept(TableJustificationNode obj) {
		properties.addChild(obj);
	}

	@Override
	public final void accept(TableBordersNode obj) {
		properties.addChild(obj);
	}

	@Override
	public final void accept(ShadingNode obj) {
		properties.addChild(obj);
	}

	@Override
	public final void accept(TableLayoutNode obj) {
		properties.addChild(obj);
	}

	@Override
	public final void accept(TblCellMar obj) {
		properties.addChild(obj);
	}

	@Override
	public final void accept(TableLookProps obj) {
		properties.addChild(obj);
	}

	@Override
	public final void onExceptionPropertiesChange(TablePropertyExceptionsChange props) {
		// The record arrives complete, with its id, author and date and the old tblPrEx already
		// attached.
		properties.addChild(props);
	}
}
