/*
 * Turns a tblPr element into a TablePropertiesBase node by dispatching each recognised child to a
 * handler and adding what the handlers report. Several children share one handler type and differ
 * only in the name passed: StringValParser for tblStyle, tblCaption and tblDescription,
 * ValueElement for the two band sizes, and TableWidthParser for tblW, tblCellSpacing and tblInd;
 * the rest have handlers of their own. Every callback adds to the same node, and onClose hands it
 * to the listener. There is no tblPrChange branch; TablePropertiesChangeParser uses this class for
 * the old properties inside a change record.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <pre>
 *    Example xml:
 *
 *  <w:tblPr>
 *      <w:tblStyle/>
 *      <w:tblpPr/>
 *      <w:tblOverlap/>
 *      <w:bidiVisual/>
 *      <w:tblStyleRowBandSize/>
 *      <w:tblStyleColBandSize/>
 *      <w:tblW/>
 *      <w:jc/>
 *      <w:tblCellSpacing/>
 *      <w:tblInd/>
 *      <w:tblBorders/>
 *      <w:shd/>
 *      <w:tblLayout/>
 *      <w:tblCellMar/>
 *      <w:tblLook/>
 *      <w:tblCaption/>
 *      <w:tblDescription/>
 *  </w:tblPr>
 *
 * </pre>
 */
public final class TablePropertiesParser extends WordElementHandler
		implements ValueElement.ValueListener,
		JustificationAltHandler.Listener,
		OnOffParser.ValueListener,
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
	 * Implemented by TablePropertiesChangeParser, which receives the nested tblPr here.
	 */
	public interface TablePropertiesListener {
		void onProperties(TablePropertiesBase properties);
	}

	/**
	 * Named tblPr in the constructor; it only grows, with one addChild call per reported element.
	 */
	private TablePropertiesBase properties;
	private TablePropertiesListener listener;

	public TablePropertiesParser(TablePropertiesListener listener) {
		super("tblPr");
		this.listener = listener;
		this.properties = new TablePropertiesBase();
		this.properties.setName("tblPr");
	}

	@Override
	public final void onClose(XmlParserBase reader) throws XmlParseException {
		super.onClose(reader);
		// The node handed over holds whatever children were reported before this point.
		listener.onProperties(properties);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase reader) throws XmlParseException {
		super.onStart(uri, attributes, reader);
	}

	@Override
	public final void startElement(XmlParserBase reader, String uri, Attributes attributes) throws SAXException {
		String name = resolveName(uri, reader);
		if ("tblStyle".equals(name)) {
			// tblStyle, tblCaption and tblDescription share StringValParser and differ only in the name
			// passed to it.
			handleStart(new StringValParser(this, "tblStyle"), reader, uri, attributes);
		} else if ("tblpPr".equals(name)) {
			// tblpPr, one letter off from tblPr, comes back through
			// accept(TableFloatingPositionValue).
			handleStart(new TablePositionParser(this), reader, uri, attributes);
		} else if ("tblOverlap".equals(name)) {
			handleStart(new TableOverlapElement(this), reader, uri, attributes);
		} else if ("bidiVisual".equals(name)) {
			handleStart(new OnOffParser(this, "bidiVisual"), reader, uri, attributes);
		} else if ("tblStyleRowBandSize".equals(name)) {
			// Both band sizes come back through accept(DecimalNumberNode), so this parser keeps no
			// record of which one a given node came from.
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
		} else {
			// Unknown children, and tblPrChange here, are skipped and add nothing.
			reader.skipElement();
		}
	}

	@Override
	public final void accept(StringValueNode obj) {
		// Shared by tblStyle, tblCaption and tblDescription; each string node is added as it
		// arrives, with no check for a repeat.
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

	/**
	 * Receives the row and column band sizes.
	 */
	@Override
	public final void accept(DecimalNumberNode obj) {
		properties.addChild(obj);
	}

	@Override
	public final void onWidth(TableWidth width) {
		// TableWidthParser calls this from its onStart rather than from onClose.
		properties.addChild(width);
	}

	@Override
	public final void accept(TableJustificationNode obj) {
		// The justification node from JustificationAltHandler is added as is.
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
		// As with every callback here, the node is added without merging or replacing an earlier
		// one of the same kind.
		properties.addChild(obj);
	}
}
