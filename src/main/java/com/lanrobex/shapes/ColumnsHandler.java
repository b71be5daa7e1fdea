/*
 * Reads a cols element. Its space, num, sep and equalWidth attributes go straight to the listener
 * when the element starts. Each col child adds a width/space pair to a list. On close, the list is
 * passed to the listener only if it holds at least one pair. onStart must run before any col
 * child, since it is what creates the list.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColumnsHandler extends WordElementHandler {
	public interface ColumnsListener {

		public void setColumnCount(int colcount);

		public void setColumnSpace(int colspace);

		public void setSeparator(boolean sep);

		public void setEqualWidth(boolean columnWidth);

		/**
		 * @param propertyListValue
		 *            : first value represent the width, second value represent
		 *            the space in between
		 */
		public void setColumnList(PairListValue propertyListValue);
	}

	protected ColumnsListener listener;
	protected ArrayList<IntPair> columns;

	public ColumnsHandler(final ColumnsListener props) {
		super("cols");
		this.listener = props;
	}

	@Override
	public void onClose(final XmlParserBase g) throws XmlParseException {
		super.onClose(g);
		if (columns.size() <= 0)
			return;

		final PairListValue v = new PairListValue(columns);
		listener.setColumnList(v);
	}

	public void onStart(final String uri, final Attributes atts,
			final XmlParserBase g) throws XmlParseException {
		super.onStart(uri, atts, g);
		final IntAttribute val = new IntAttribute();
		// Attribute names are the prefix returned for namespace id -1 joined to the local name; an
		// absent attribute leaves its setter uncalled.
		final ElementInfo info = g.findNamespaceById(-1);
		final String space = info.prefix;
		String token = atts.getValue(space + "space");
		if (token != null) {
			val.setFromString(token);
			listener.setColumnSpace(val.getValue().intValue());
		}
		token = atts.getValue(space + "num");
		if (token != null) {
			val.setFromString(token);
			listener.setColumnCount(val.getValue().intValue());
		}
		token = atts.getValue(space + "sep");
		if (token != null) {
			final BooleanAttribute b = new BooleanAttribute();
			b.setFromString(token);
			listener.setSeparator(b.getValue().booleanValue());
		}
		token = atts.getValue(space + "equalWidth");
		if (token != null) {
			final boolean equal = BooleanAttribute.parseBoolean(token);
			listener.setEqualWidth(equal);
		}
		// A fresh list per element, so pairs from an earlier cols element are not carried over.
		columns = new ArrayList<IntPair>();
	}

	public void startElement(final XmlParserBase g, final String localName,
			final Attributes atts) throws SAXException {
		if (resolveName(localName, g).compareTo("col") == 0) {
			// A col without w is recorded with width -1 and one without space with 0; for example
			// w="4320" alone gives the pair (4320, 0).
			int width = -1;
			int space = 0;
			String token = getAttribute(atts, "w", g);

			if (token != null) {
				width = Integer.decode(token);
			}
			token = getAttribute(atts, "space", g);
			if (token != null) {
				space = Integer.decode(token);
			}
			final IntPair c = new IntPair(width, space);
			columns.add(c);
		}
		// Runs for col and for any other child, so nothing nested inside a child is parsed.
		g.skipElement();
	}
}
