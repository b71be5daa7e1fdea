/*
 * Collects the table property exceptions of one tblPrEx element into a TablePropertyExceptions
 * node. startElement chooses a child handler by the resolved child name and passes this parser as
 * its listener; the onWidth and accept callbacks each add the reported object to the node, and
 * onClose hands the node to the listener. One TableWidthParser type serves tblW, tblCellSpacing
 * and tblInd, told apart by the name it is given. There is no tblPrExChange branch;
 * TablePropertiesExceptionChangeParser uses this class for the tblPrEx inside a change record.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <pre>
 *    Example xml:
 *          <w:tblPrEx>
 *          <w:tblW/>
 *          <w:jc/>
 *          <w:tblCellSpacing/>
 *          <w:tblInd/>
 *          <w:tblBorders/>
 *          <w:shd/>
 *          <w:tblLayout/>
 *          <w:tblCellMar/>
 *          <w:tblLook/>
 *      </w:tblPrEx>
 * </pre>
 */
public final class TablePropertiesExceptionParser extends WordElementHandler
		implements JustificationAltHandler.Listener,
		TableWidthParser.TableWidthListener,
		ShadingParser.ShadingListener, TableBordersElement.TableBordersConsumer,
		TableCellMarElement.TableCellMarConsumer,
		TableLayoutElement.TableLayoutConsumer,
		TableLookElement.TableLookConsumer {


	public interface TablePropertiesExceptionListener {
		void onExceptionProperties(TablePropertyExceptions exceptionProperties);
	}

	/**
	 * Named tblPrEx in the constructor and filled only by the callbacks below.
	 */
	private TablePropertyExceptions properties;
	private TablePropertiesExceptionListener listener;

	public TablePropertiesExceptionParser(TablePropertiesExceptionListener listener) {
		super("tblPrEx");
		this.listener = listener;
		this.properties = new TablePropertyExceptions();
		this.properties.setName("tblPrEx");
	}

	@Override
	public final void onClose(XmlParserBase reader) throws XmlParseException {
		super.onClose(reader);
		// hand the parsed properties to the listener
		listener.onExceptionProperties(properties);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase reader) throws XmlParseException {
		super.onStart(uri, attributes, reader);
	}

	@Override
	public final void startElement(XmlParserBase reader, String uri, Attributes attributes) throws SAXException {
		String name = resolveName(uri, reader);
		// Children become node children in the order their handlers report them, not in the order
		// of these branches.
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
		} else {
			// Unlisted children, tblPrExChange among them, are skipped.
			reader.skipElement();
		}
	}

	@Override
	public final void onWidth(TableWidth width) {
		// TableWidthParser calls this from its own onStart rather than from onClose.
		properties.addChild(width);
	}

	@Override
	public final void accept(TableJustificationNode obj) {
		// Each accept overload just adds its node; nothing is merged, replaced or validated here.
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
}
