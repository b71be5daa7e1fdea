package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a {@code tblGrid} element that may also carry a {@code tblGridChange}.
 */
public final class TableGridHolderElement extends ContainerElementParser
		implements  TableGridChangeElement.TableGridChangeConsumer
,GridColElement.GridColConsumer {
	private TableGridHolderConsumer callback;

	public interface TableGridHolderConsumer {
		void accept(TableStyleGroup grid);
	}


	private TableStyleGroup props;


	public TableGridHolderElement(TableGridHolderConsumer callback) {
		// This uses the same tag name as TableGridElement. This variant also accepts
		// tblGridChange, and it is the one TableElement opens for tblGrid.
		super("tblGrid");
		this.callback = callback;
		props = new TableStyleGroup();
		props.setTagName("tblGrid");
	}


	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		// Delivered after super.finish, so columns and any grid change are already added.
		callback.accept(props);
	}


	@Override
	public final void readAttributes(
			String localName,
			Attributes attributes,
			ParseContext context)
			throws ParseException2 {
		super.readAttributes(localName, attributes, context);

	}

	@Override
	public final void startChild(ParseContext context, String namespaceURI, Attributes attrs) throws SAXException {
		final String localName = resolveLocalName(namespaceURI, context);

		// gridCol and tblGridChange children go into one container, in the order they complete.
		if ("gridCol".equals(localName)) {
			openChild(new GridColElement(this), context, namespaceURI, attrs);
		} else if ("tblGridChange".equals(localName)) {
			openChild(new TableGridChangeElement(this), context, namespaceURI, attrs);
		} else {
			context.skipElement();
		}
	}


	@Override
	public final void accept(GridColProps child) {
		props.add(child);
	}

	@Override
	public final void accept(LastStyleItem child) {
		props.add(child);
	}

}
