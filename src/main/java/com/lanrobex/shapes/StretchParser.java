package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses stretch into a StretchContainer and hands it to the listener on open. Its fillRect child
 * arrives through deliverBounds.
 */
public final class StretchParser extends ContainerHandler implements BoundsParser.BoundsListener {
	private Listener listener;
	private StretchContainer stretch;

	public static interface Listener {
		public void accept(StretchContainer model);
	}

	public StretchParser(Listener listener) {
		super(-1000, "stretch");
		this.listener = listener;
		stretch = new StretchContainer();
		stretch.setName("stretch");
	}

	@Override
	protected void onOpen(ParseContext context) throws ParseException3 {
		super.onOpen(context);
		listener.accept(stretch);
	}

	@Override
	public void readAttributes(String name, Attributes attrs,
			ParseContext context) throws ParseException3 {
		super.readAttributes(name, attrs, context);
	}

	@Override
	public void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		// Child names are resolved against namespace id -1000, the same id given to the
		// constructor. Only fillRect is parsed; other children are skipped with their content.
		String child = localNameOf(name, context.findNamespaceById(-1000));
		if( "fillRect".equals(child) ) {
			parseChild(new BoundsParser(this, "fillRect"), context, child, attributes);
			return;
		}

		context.skipElement();
	}

	@Override
	public final void deliverBounds(EdgeInsets model) {
		this.stretch.deliverBounds(model);
	}
}
