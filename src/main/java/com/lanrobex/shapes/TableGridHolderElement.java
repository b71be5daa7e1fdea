/*
 * Parses the same tblGrid tag as TableGridElement but produces a TableGridWithChange, which can
 * also take a tblGridChange child. gridCol children come back through accept(GridColProps). The
 * change record, which carries its own earlier grid, comes back through
 * accept(TableGridChangeNode). Both go into the one props object, and the whole grid is delivered
 * when the element closes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a {@code tblGrid} element that may also carry a {@code tblGridChange}.
 */
public final class TableGridHolderElement extends WordElementHandler
		implements  TableGridChangeElement.TableGridChangeConsumer
,GridColElement.GridColConsumer {
	private TableGridHolderConsumer callback;

	public interface TableGridHolderConsumer {
		void accept(TableGridWithChange grid);
	}


	private TableGridWithChange props;


	public TableGridHolderElement(TableGridHolderConsumer callback) {
		super("tblGrid");
		this.callback = callback;
		props = new TableGridWithChange();
		props.setName("tblGrid");
	}


	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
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

		if ("gridCol".equals(localName)) {
			handleStart(new GridColElement(this), context, namespaceURI, attrs);
		} else if ("tblGridChange".equals(localName)) {
			// The change element only recognizes a plain tblGrid parsed by TableGridElement, which
			// skips tblGridChange, so grid changes cannot nest further.
			handleStart(new TableGridChangeElement(this), context, namespaceURI, attrs);
		} else {
			context.skipElement();
		}
	}


	@Override
	public final void accept(GridColProps child) {
		props.addChild(child);
	}

	@Override
	public final void accept(TableGridChangeNode child) {
		props.addChild(child);
	}

}
