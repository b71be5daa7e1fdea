/*
 * Collects a cols element and its col children into one ColsNode: onStart copies equalWidth,
 * space, num and sep, startElement creates a ColHandler with this handler as its listener for each
 * col child, and accept appends each Col. The node goes to the listener only in onClose, after
 * every child has been added.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a cols element as a ColsNode that holds its col children.
 */
public final class ColsHandler extends WordElementHandler implements
		ColHandler.ColListener {

	public interface ColsListener {
		void accept(ColsNode element);
	}

	private ColsNode cols;
	private ColsListener listener;

	public ColsHandler(ColsListener listener) {
		super("cols");
		this.listener = listener;
		this.cols = new ColsNode();
		this.cols.setName("cols");
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		// Reporting here rather than in onStart is what lets the listener see the full list of
		// columns; a ColHandler reports each Col as soon as its start tag is read.
		this.listener.accept(this.cols);
	}

	@Override
	public void onStart(String nsUri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(nsUri, attributes, context);
		String prefix = context.findNamespaceById(-1).prefix;
		String equalWidth = attributes.getValue(prefix + "equalWidth");
		if (equalWidth != null) {
			this.cols.equalWidth = equalWidth;
		}
		String space = attributes.getValue(prefix + "space");
		if (space != null) {
			this.cols.space = space;
		}
		String num = attributes.getValue(prefix + "num");
		// A value of "3" becomes 3. A non-numeric value, or one outside the long range, throws
		// NumberFormatException from parseLong rather than XmlParseException.
		if (num != null) {
			this.cols.num = BigInteger.valueOf(Long.parseLong(num));
		}
		String sep = attributes.getValue(prefix + "sep");
		if (sep != null) {
			this.cols.sep = sep;
		}
	}

	@Override
	public void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		String localName = resolveName(uri, context);
		if ("col".equals(localName)) {
			handleStart(new ColHandler(this), context, uri, attributes);
		} else {
			// Any other child gets no handler reporting to this object, so nothing from it is
			// added to the node.
			context.skipElement();
		}
	}

	@Override
	public void accept(Col element) {
		this.cols.addCol(element);
	}

}
