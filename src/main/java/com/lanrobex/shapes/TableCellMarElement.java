package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a {@code tblCellMar} element and its margin children.
 */
public final class TableCellMarElement extends WordElementHandler
		implements  WidthParser.WidthParserListener {
	private TableCellMarConsumer callback;

	public interface TableCellMarConsumer {
		void accept(TblCellMar margins);
	}


	/**
	 * This is built once per instance and never reset, so each tblCellMar element needs its own
	 * parser.
	 */
	private TblCellMar props;


	public TableCellMarElement(TableCellMarConsumer callback) {
		super("tblCellMar");
		this.callback = callback;
		props = new TblCellMar();
		props.setName("tblCellMar");
	}


	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		// The margins are delivered after super.finish, so every edge child has already been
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

		// Six edges map to WidthParser with the tag name passed through. Unlike tblBorders, there
		// is no insideH or insideV branch, so those names are skipped. Each margin arrives as a
		// WidthMeasure.
		if ("top".equals(localName)) {
			handleStart(new WidthParser(this, "top"), context, namespaceURI, attrs);
		} else if ("start".equals(localName)) {
			handleStart(new WidthParser(this, "start"), context, namespaceURI, attrs);
		} else if ("left".equals(localName)) {
			handleStart(new WidthParser(this, "left"), context, namespaceURI, attrs);
		} else if ("bottom".equals(localName)) {
			handleStart(new WidthParser(this, "bottom"), context, namespaceURI, attrs);
		} else if ("end".equals(localName)) {
			handleStart(new WidthParser(this, "end"), context, namespaceURI, attrs);
		} else if ("right".equals(localName)) {
			handleStart(new WidthParser(this, "right"), context, namespaceURI, attrs);
		} else {
			context.skipElement();
		}
	}


	@Override
	public final void accept(WidthMeasure child) {
		props.addChild(child);
	}

}
