/*
 * Parses a tblPr that may carry a tblPrChange revision into a TablePropertiesWithChange node. The
 * seventeen property children are dispatched exactly as in TablePropertiesParser, each reported
 * result is added to the node, and tblPrChange goes to a TablePropertiesChangeParser whose record
 * comes back through onPropertiesChange. That change parser nests the plain TablePropertiesParser,
 * so a tblPrChange inside the old properties is skipped and revisions go one level deep. onClose
 * then gives the node to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <pre>
 *    Example xml:
 *
 *          <w:tblPr>
 *              <w:tblStyle/>
 *              <w:tblpPr/>
 *              <w:tblOverlap/>
 *              <w:bidiVisual/>
 *              <w:tblStyleRowBandSize/>
 *              <w:tblStyleColBandSize/>
 *              <w:tblW/>
 *              <w:jc/>
 *              <w:tblCellSpacing/>
 *              <w:tblInd/>
 *              <w:tblBorders/>
 *              <w:shd/>
 *              <w:tblLayout/>
 *              <w:tblCellMar/>
 *              <w:tblLook/>
 *              <w:tblCaption/>
 *              <w:tblDescription/>
 *              <w:tblPrChange w:id="18" w:author="19" w:date="20">
 *                  <w:tblPr>
 *                      ...
 *                  </w:tblPr>
 *              </w:tblPrChange>
 *          </w:tblPr>
 * </pre>
 */
public final class TablePropertiesWithChangeParser extends WordElementHandler
		implements ValueElement.ValueListener,
		JustificationAltHandler.Listener,
		OnOffParser.ValueListener,
		TablePropertiesChangeParser.TablePropertiesChangeListener,
		TableWidthParser.TableWidthListener,
		TablePositionParser.PositionListener,
		ShadingParser.ShadingListener,
		StringValParser.Listener,
		TableBordersElement.TableBordersConsumer,
		TableCellMarElement.TableCellMarConsumer,
		TableLayoutElement.TableLayoutConsumer,
		TableLookElement.TableLookConsumer,
		TableOverlapElement.TableOverlapConsumer {

	/**
	 * Receives the finished node from onClose; the node may hold a change record among its
	 * children.
	 */
	public interface TablePropertiesWithChangeListener {
		void onPropertiesWithChange(TablePropertiesWithChange props);
	}

	/**
	 * Same element name as TablePropertiesParser's node but a different type,
	 * TablePropertiesWithChange.
	 */
	private TablePropertiesWithChange properties;
	private TablePropertiesWithChangeListener listener;

	public TablePropertiesWithChangeParser(TablePropertiesWithChangeListener listener) {
		super("tblPr");
		this.listener = listener;
		this.properties = new TablePropertiesWithChange();
		this.properties.setName("tblPr");
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase reader) throws XmlParseException {
		// Attributes of tblPr itself are left to the base class; none are read here.
		super.onStart(uri, attributes, reader);
	}

	@Override
	public final void onClose(XmlParserBase reader) throws XmlParseException {
		super.onClose(reader);
		// A null listener surfaces here as NullPointerException.
		listener.onPropertiesWithChange(properties);
	}

	@Override
	public final void startElement(XmlParserBase reader, String uri, Attributes attributes) throws SAXException {
		String name = resolveName(uri, reader);
		if ("tblStyle".equals(name)) {
			// The three StringValParser branches differ only in name, and all report through
			// accept(StringValueNode).
			handleStart(new StringValParser(this, "tblStyle"), reader, uri, attributes);
		} else if ("tblpPr".equals(name)) {
			handleStart(new TablePositionParser(this), reader, uri, attributes);
		} else if ("tblOverlap".equals(name)) {
			handleStart(new TableOverlapElement(this), reader, uri, attributes);
		} else if ("bidiVisual".equals(name)) {
			handleStart(new OnOffParser(this, "bidiVisual"), reader, uri, attributes);
		} else if ("tblStyleRowBandSize".equals(name)) {
			// Row and column band sizes share ValueElement and both land in
			// accept(DecimalNumberNode).
			handleStart(new ValueElement(this, "tblStyleRowBandSize"), reader, uri, attributes);
		} else if ("tblStyleColBandSize".equals(name)) {
			handleStart(new ValueElement(this, "tblStyleColBandSize"), reader, uri, attributes);
		} else if ("tblW".equals(name)) {
			handleStart(new TableWidthParser(this, "tblW"), reader, uri, attributes);
		} else if ("jc".equals(name)) {
			handleStart(new JustificationAltHandler(this), reader, uri, attributes);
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
		} else if ("tblCaption".equals(name)) {
			handleStart(new StringValParser(this, "tblCaption"), reader, uri, attributes);
		} else if ("tblDescription".equals(name)) {
			handleStart(new StringValParser(this, "tblDescription"), reader, uri, attributes);
		} else if ("tblPrChange".equals(name)) {
			// Only here, not in TablePropertiesParser, is tblPrChange recognised; its record is
			// added as a child alongside the properties.
			handleStart(new TablePropertiesChangeParser(this),reader, uri, attributes);
		} else {
			// Everything else is skipped without a handler.
			reader.skipElement();
		}
	}

	@Override
	public final void accept(StringValueNode obj) {
		// Style, caption and description strings are added in report order.
		properties.addChild(obj);
	}

	@Override
	public final void accept(TableFloatingPositionValue obj) {
		properties.addChild(obj);
	}

	@Override
	public final void accept(TableOverlap obj) {
		properties.addChild(obj);
	}

	@Override
	public final void accept(BidiVisualValue obj) {
		properties.addChild(obj);
	}

	@Override
	public final void accept(DecimalNumberNode obj) {
		properties.addChild(obj);
	}

	@Override
	public final void onWidth(TableWidth cellBorder) {
		// TableWidthParser calls this from its onStart, before any later sibling is handled.
		properties.addChild(cellBorder);
	}

	@Override
	public final void accept(TableJustificationNode obj) {
		properties.addChild(obj);
	}

	@Override
	public final void accept(TableBordersNode obj) {
		// Each accept overload adds its node unchanged; repeated elements are passed to addChild
		// again.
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
	public final void onPropertiesChange(TablePropertiesChangeNode props) {
		// The complete change record, with id, author, date and the old tblPr, is added here when
		// its parser's onClose runs.
		properties.addChild(props);
	}
}
