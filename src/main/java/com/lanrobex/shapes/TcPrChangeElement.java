/*
 * Collects one tcPrChange element into a CellPropertiesChangeNode. onStart copies id, author and
 * date. startElement parses a nested tcPr through TableCellPropsParser, and accept adds that
 * parser's result as a child. onClose then passes the node to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TcPrChangeElement extends WordElementHandler implements TableCellPropsParser.TableCellPropsListener {
	
	private CellPropertiesChangeNode changeData;
	
	private TcPrChangeListener listener;
	
	public TcPrChangeElement(TcPrChangeListener listener) {
		super("tcPrChange");
		this.listener = listener;
		changeData = new CellPropertiesChangeNode();
		changeData.setName("tcPrChange");
	}

	@Override
	public final void onClose(XmlParserBase parser) throws XmlParseException {
		super.onClose(parser);
		// Reported on close, so the listener receives the node with the nested properties already
		// added.
		listener.accept(changeData);
	}

	public interface TcPrChangeListener {
		void accept(CellPropertiesChangeNode value);
	}
	
	@Override
	public final void onStart(String uri, Attributes atts, XmlParserBase parser) throws XmlParseException {
		super.onStart(uri, atts, parser);
		String tmp;
		ElementInfo info;
		// id, author and date are read only with the prefix of the namespace found by id -1. An
		// absent attribute leaves its field unset.
		String prefix = (info = parser.findNamespaceById(-1)).prefix;
		if ((tmp = atts.getValue(prefix + "id")) != null) {
			changeData.id = tmp;
		}
		if ((tmp = atts.getValue(prefix + "author")) != null) {
			changeData.author = tmp;
		}

		if ((tmp = atts.getValue(prefix + "date")) != null) {
			changeData.date = tmp;
		}
	}
	
	@Override
	public final void startElement(XmlParserBase parser, String name, Attributes atts) throws SAXException {
		if ("tcPr".equals(resolveName(name, parser))) {
			handleStart(new TableCellPropsParser(this), parser, name, atts);
		} else {
			parser.skipElement();
		}
	}

	@Override
	public final void accept(TableCellProperties value) {
		changeData.addChild(value);
	}
}
