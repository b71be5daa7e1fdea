package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a {@code tblBorders} element and its border children.
 */
public final class TableBordersElement extends WordElementHandler
		implements  WordmlBorderHandler.BorderListener {
	private TableBordersConsumer callback;

	public interface TableBordersConsumer {
		void accept(TableBordersNode borders);
	}


	/**
	 * This is built once per instance and never reset, so each tblBorders element needs its own
	 * parser.
	 */
	private TableBordersNode props;


	public TableBordersElement(TableBordersConsumer callback) {
		super("tblBorders");
		this.callback = callback;
		props = new TableBordersNode();
		props.setName("tblBorders");
	}


	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		// The borders are delivered after super.finish, so every edge child has already been
		// added.
		callback.accept(props);
	}


	@Override
	public final void onStart(
			String localName,
			Attributes attributes,
			XmlParserBase context)
			throws XmlParseException {
		super.onStart(localName, attributes, context);

	}

	@Override
	public final void startElement(XmlParserBase context, String namespaceURI, Attributes attrs) throws SAXException {
		final String localName = resolveName(namespaceURI, context);

		// All eight edge names map to WordmlBorderHandler with the tag name passed through, so each
		// WordmlBorder keeps its edge. Both start/end and left/right are accepted. Each occurrence,
		// even a repeated edge, opens its own parser and is passed to props.add.
		if ("top".equals(localName)) {
			handleStart(new WordmlBorderHandler(this, "top"), context, namespaceURI, attrs);
		} else if ("start".equals(localName)) {
			handleStart(new WordmlBorderHandler(this, "start"), context, namespaceURI, attrs);
		} else if ("left".equals(localName)) {
			handleStart(new WordmlBorderHandler(this, "left"), context, namespaceURI, attrs);
		} else if ("bottom".equals(localName)) {
			handleStart(new WordmlBorderHandler(this, "bottom"), context, namespaceURI, attrs);
		} else if ("end".equals(localName)) {
			handleStart(new WordmlBorderHandler(this, "end"), context, namespaceURI, attrs);
		} else if ("right".equals(localName)) {
			handleStart(new WordmlBorderHandler(this, "right"), context, namespaceURI, attrs);
		} else if ("insideH".equals(localName)) {
			handleStart(new WordmlBorderHandler(this, "insideH"), context, namespaceURI, attrs);
		} else if ("insideV".equals(localName)) {
			handleStart(new WordmlBorderHandler(this, "insideV"), context, namespaceURI, attrs);
		} else {
			// Any other child is skipped and adds nothing.
			context.skipElement();
		}
	}


	@Override
	public final void accept(WordmlBorder child) {
		props.addChild(child);
	}

}
