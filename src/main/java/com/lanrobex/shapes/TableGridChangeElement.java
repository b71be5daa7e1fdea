package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a {@code tblGridChange} element holding the previous table grid.
 */
public final class TableGridChangeElement extends WordElementHandler
		implements  TableGridElement.TableGridConsumer {
	private TableGridChangeConsumer callback;

	public interface TableGridChangeConsumer {
		void accept(TableGridChangeNode change);
	}


	private TableGridChangeNode props;


	public TableGridChangeElement(TableGridChangeConsumer callback) {
		super("tblGridChange");
		this.callback = callback;
		props = new TableGridChangeNode();
		props.setName("tblGridChange");
	}


	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		// Delivered after super.finish, so the previous grid is already attached.
		callback.accept(props);
	}


	@Override
	public final void onStart(
			String localName,
			Attributes attributes,
			XmlParserBase context)
			throws XmlParseException {
		super.onStart(localName, attributes, context);
		ElementInfo info = context.findNamespaceById(-1);
		String prefix = info.prefix;

		String s;
		// id must be a decimal integer of any size. For other text,
		// the BigInteger constructor throws an unchecked NumberFormatException out of this method.
		// The value is kept at full precision in the BigInteger.
		if ((s = attributes.getValue(prefix + "id")) != null) {
			props.id = new BigInteger(s);
		}
	}

	@Override
	public final void startElement(XmlParserBase context, String namespaceURI, Attributes attrs) throws SAXException {
		final String localName = resolveName(namespaceURI, context);

		// The previous grid is parsed by TableGridElement and comes back through
		// accept(TableGridNode).
		if ("tblGrid".equals(localName)) {
			handleStart(new TableGridElement(this), context, namespaceURI, attrs);
		} else {
			context.skipElement();
		}
	}


	@Override
	public final void accept(TableGridNode child) {
		props.addChild(child);
	}

}
