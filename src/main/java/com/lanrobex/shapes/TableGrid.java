/*
 * Collects the column widths of a tblGrid and, on close, passes them to the sink the provider held
 * when this parser was built. Without a sink the widths are dropped.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <tblGrid>
 * 
 * Collects the widths of the gridCol children and passes them to the grid sink
 * when the element closes.
 */
public final class TableGrid extends NestedXmlParser {

	public interface TableGridProvider {
		public CellProperties2 getGridSink();
	}

	private CellProperties2 gridSink;

	List<Integer> columnWidths;

	public TableGrid(TableGridProvider docs) {
		super("tblGrid");
		gridSink = docs.getGridSink();
	}

	@Override
	public final void onClose(XmlParserBase parser) throws XmlParseException {
		super.onClose(parser);
		// A grid with no gridCol passes null, since only the first gridCol creates the list.
		if (gridSink != null) {
			gridSink.setValues(columnWidths);
		}
		// Cleared so that a later tblGrid starts a new list.
		columnWidths = null;
	}

	@Override
	public final void startElement(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
		if ("gridCol".equals(resolveName(qn, parser))) {
			GridColHandler gc = new GridColHandler();
			handleStart(gc, parser, qn, atts);
			return;
		}
		parser.skipElement();
	}

	final class GridColHandler extends WordElementHandler {
		public GridColHandler() {
			super("gridCol");
		}

		@Override
		public final void onStart(String qn, Attributes atts, XmlParserBase parser) throws XmlParseException {
			super.onStart(qn, atts, parser);
			if (columnWidths == null) {
				columnWidths = new ArrayList<Integer>();
			}
			// The width is the value of the first attribute, whatever its name. Integer.valueOf
			// needs plain decimal such as "2880" and throws NumberFormatException otherwise.
			Integer width = Integer.valueOf(atts.getValue(0));
			columnWidths.add(width);
		}
	}
}
