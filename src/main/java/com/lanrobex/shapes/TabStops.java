/*
 * Builds the tab stops of one tabs element. onStart starts an empty list, and each tab child that
 * has both val and pos adds a ListLevel of type, position and leader. onClose wraps the list in a
 * ListTable for the listener, which must have been given.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <tabs>
 * 
 * Collects the tab stops and hands them to the listener when the element
 * closes.
 */
public final class TabStops extends NamedElementHandler {

	public static interface TabStopsListener {
		/**
		 * Receives the parsed tab stops.
		 */
		public void onTabs(ListTable tabs);
	}

	protected WeakReference<TabStopsListener> listener;
	protected ArrayList<ListLevel> tabs;

	public TabStops(TabStopsListener listener) {
		super(-1, "tabs");
		if (listener != null) {
			this.listener = new WeakReference<TabStopsListener>(listener);
		}
	}

	@Override
	public final void onClose(XmlParserBase parser) throws XmlParseException {
		super.onClose(parser);

		listener.get().onTabs(new ListTable(tabs));
	}

	@Override
	public final void onStart(String qn, Attributes atts, XmlParserBase parser) throws XmlParseException {
		super.onStart(qn, atts, parser);
		this.tabs = new ArrayList<ListLevel>();
	}

	@Override
	public final void startElement(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
		String local = resolveName(qn, parser);
		if (local.compareTo("tab") == 0) {
			String type = getAttribute(atts, "val", parser);
			String p = getAttribute(atts, "pos", parser);
			// A tab missing val or pos adds nothing.
			if ((type == null) || (p == null)) {
				return;
			}
			// Integer.decode also accepts signed, hex ("0x2D0") and leading-zero octal forms, and
			// non-numeric text throws NumberFormatException.
			int nPos = Integer.decode(p);
			int tabType = 0;
			// The leader stays 0 when it is absent or unrecognised; none through middleDot map to
			// 1 through 6.
			int leader = 0;
			String ldr;
			if ((ldr = getAttribute(atts, "leader", parser)) != null) {
				if (ldr.compareTo("none") == 0) {
					leader = 1;
				}
				if (ldr.compareTo("dot") == 0) {
					leader = 2;
				}
				if (ldr.compareTo("hyphen") == 0) {
					leader = 3;
				}
				if (ldr.compareTo("underscore") == 0) {
					leader = 4;
				}
				if (ldr.compareTo("heavy") == 0) {
					leader = 5;
				}
				if (ldr.compareTo("middleDot") == 0) {
					leader = 6;
				}
			}

			// An unknown val stays 0, the same as clear. For example, val="right" pos="720"
			// leader="dot" gives ListLevel(3, 720, 2).
			if (type.compareTo("clear") == 0) {
				tabType = 0;
			}
			if (type.compareTo("left") == 0) {
				tabType = 1;
			}
			if (type.compareTo("center") == 0) {
				tabType = 2;
			}
			if (type.compareTo("right") == 0) {
				tabType = 3;
			}
			if (type.compareTo("decimal") == 0) {
				tabType = 4;
			}
			if (type.compareTo("bar") == 0) {
				tabType = 5;
			}
			if (type.compareTo("num") == 0) {
				tabType = 6;
			}

			final ListLevel level = new ListLevel(tabType, nPos, leader);
			tabs.add(level);
			parser.skipElement();
		}
	}

}
