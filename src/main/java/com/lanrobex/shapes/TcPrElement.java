/*
 * Gathers the children of a tcPr element into one TcPr object. startElement resolves each child
 * name and starts a matching handler with this object as its listener, skipping unknown children.
 * Each handler reports back through one of the accept or on methods below, which add its result to
 * tcPrData. onClose then hands the filled TcPr to the listener given at construction. The listener
 * therefore sees the children only after the element closes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Parses table cell properties (tcPr) and hands the collected children to the
 * listener when the element ends.
 */
public final class TcPrElement extends WordElementHandler implements ValueElement.ValueListener, CellMergeHandler.CellMergeListener, CnfStyleHandler.CnfStyleListener, HMergeParser.HMergeListener, HeadersParser.HeadersListener, OnOffParser.ValueListener, TableWidthParser.TableWidthListener, CellBordersParser.CellBordersListener, TableCellMarginsParser.MarginsListener, ShadingParser.ShadingListener, TcPrChangeElement.TcPrChangeListener, TextDirectionParser.TextDirectionListener, RevisionMarkParser.RevisionMarkListener, VerticalMergeHandler.VerticalMergeCallback, TableVerticalAlignHandler.TableVerticalAlignCallback {
	
	/**
	 * Created in the constructor and filled only through the callbacks. The same instance is
	 * passed to the listener on close.
	 */
	private TcPr tcPrData;
	
	private TcPrListener listener;
	
	public TcPrElement(TcPrListener listener) {
		super("tcPr");
		this.listener = listener;
		tcPrData = new TcPr();
		tcPrData.setName("tcPr");
	}
	
	@Override
	public final void onClose(XmlParserBase parser) throws XmlParseException {
		super.onClose(parser);
		// Called after super.onClose, by which point every child handler has already added its
		// result.
		listener.accept(tcPrData);
	}

	public interface TcPrListener {
		void accept(TcPr value);
	}
	
	@Override
	public final void onStart(String uri, Attributes atts, XmlParserBase parser) throws XmlParseException {
		// No attributes of tcPr itself are read, so only the children contribute to tcPrData.
		super.onStart(uri, atts, parser);
	}
	
	@Override
	public final void startElement(XmlParserBase parser, String name, Attributes atts) throws SAXException {
		
		String tmpName = resolveName(name, parser);
		// The branches are tried from top to bottom, and only the first match starts a handler.
		if ("cnfStyle".equals(tmpName)) {
			handleStart(new CnfStyleHandler(this), parser, name, atts);
		} else if ("tcW".endsWith(tmpName)) {
			handleStart(new TableWidthParser(this, "tcW"), parser, name, atts);
		} else if ("gridSpan".endsWith(tmpName)) {
			handleStart(new ValueElement(this, "gridSpan"), parser, name, atts);
		} else if ("hMerge".endsWith(tmpName)) {
			handleStart(new HMergeParser(this), parser, name, atts);
		} else if ("vMerge".endsWith(tmpName)) {
			handleStart(new VerticalMergeHandler(this), parser, name, atts);
		} else if ("tcBorders".endsWith(tmpName)) {
			handleStart(new CellBordersParser(this), parser, name, atts);
		} else if ("shd".endsWith(tmpName)) {
			handleStart(new ShadingParser(this), parser, name, atts);
		} else if ("noWrap".endsWith(tmpName)) {
			// OnOffParser serves noWrap, tcFitText and hideMark, and the name passed in tells
			// their results apart.
			handleStart(new OnOffParser(this, "noWrap"), parser, name, atts);
		} else if ("tcMar".endsWith(tmpName)) {
			handleStart(new TableCellMarginsParser(this), parser, name, atts);
		} else if ("textDirection".endsWith(tmpName)) {
			handleStart(new TextDirectionParser(this), parser, name, atts);
		} else if ("tcFitText".endsWith(tmpName)) {
			handleStart(new OnOffParser(this, "tcFitText"), parser, name, atts);
		} else if ("vAlign".endsWith(tmpName)) {
			handleStart(new TableVerticalAlignHandler(this), parser, name, atts);
		} else if ("hideMark".endsWith(tmpName)) {
			handleStart(new OnOffParser(this, "hideMark"), parser, name, atts);
		} else if ("headers".endsWith(tmpName)) {
			handleStart(new HeadersParser(this), parser, name, atts);
		} else if ("cellIns".endsWith(tmpName)) {
			handleStart(new RevisionMarkParser(this, "cellIns"), parser, name, atts);
		} else if ("cellDel".endsWith(tmpName)) {
			handleStart(new RevisionMarkParser(this, "cellDel"), parser, name, atts);
		} else if ("cellMerge".endsWith(tmpName)) {
			handleStart(new CellMergeHandler(this), parser, name, atts);
		} else if ("tcPrChange".endsWith(tmpName)) {
			// A nested tcPrChange reports back through accept(CellPropertiesChangeNode).
			handleStart(new TcPrChangeElement(this), parser, name, atts);
		} else {
			// Unrecognised children are skipped, so their contents reach no handler and add
			// nothing to tcPrData.
			parser.skipElement();
		}
	}

	/**
	 * Each callback from here on adds its value to tcPrData unchanged. addChild is therefore
	 * called in the order the child handlers report.
	 */
	@Override
	public final void accept(CnfStyleValue value) {
		tcPrData.addChild(value);
	}

	@Override
	public final void onWidth(TableWidth width) {
		tcPrData.addChild(width);
	}

	@Override
	public final void accept(DecimalNumberNode value) {
		tcPrData.addChild(value);
	}

	@Override
	public final void accept(HMergeNode align) {
		tcPrData.addChild(align);
	}

	@Override
	public final void accept(VerticalMergeNode direction) {
		tcPrData.addChild(direction);
	}

	@Override
	public final void onBorders(CellBordersNode borders) {
		tcPrData.addChild(borders);
	}

	@Override
	public final void accept(ShadingNode wrapParagraph) {
		tcPrData.addChild(wrapParagraph);
	}

	@Override
	public final void accept(BidiVisualValue bMar) {
		tcPrData.addChild(bMar);
	}

	@Override
	public final void accept(CellMarginsNode margins) {
		tcPrData.addChild(margins);
	}

	@Override
	public final void accept(TextDirectionValue row) {
		tcPrData.addChild(row);
	}

	@Override
	public final void accept(CellHeadersNode value) {
		tcPrData.addChild(value);
	}

	@Override
	public final void accept(RevisionMark value) {
		tcPrData.addChild(value);
	}

	@Override
	public final void accept(CellMergeValue value) {
		tcPrData.addChild(value);
	}

	@Override
	public final void accept(VerticalAlignNode height) {
		tcPrData.addChild(height);
	}

	/**
	 * A nested tcPrChange is added here like any other child. TcPrChangeElement builds it with its
	 * own nested tcPr inside.
	 */
	@Override
	public final void accept(CellPropertiesChangeNode header) {
		tcPrData.addChild(header);
	}
}
