/*
 * Collects the columns of a table grid. Each gridCol child gets its own GridColElement, whose
 * start-tag callback appends the column to a TableGridNode. The finished grid is passed on when
 * the grid element closes. Only gridCol is recognized, so a nested tblGridChange is skipped here;
 * TableGridHolderElement is the variant that keeps it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a {@code tblGrid} element made of {@code gridCol} children.
 */
public final class TableGridElement extends WordElementHandler
		implements  GridColElement.GridColConsumer {
	private TableGridConsumer callback;

	public interface TableGridConsumer {
		void accept(TableGridNode grid);
	}


	private TableGridNode props;


	public TableGridElement(TableGridConsumer callback) {
		super("tblGrid");
		this.callback = callback;
		props = new TableGridNode();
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

		// Columns are reported in document order, because GridColElement calls back from each
		// column's own start tag.
		if ("gridCol".equals(localName)) {
			handleStart(new GridColElement(this), context, namespaceURI, attrs);
		} else {
			context.skipElement();
		}
	}


	@Override
	public final void accept(GridColProps child) {
		props.addChild(child);
	}

}
