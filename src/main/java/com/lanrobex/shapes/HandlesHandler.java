package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Handler for the VML handles element. */
public final class HandlesHandler extends WordElementHandler implements
		HandleHandler.HandleListener {
	/** Listener for notifying the context which calls this class. */
	protected HandlesListener listener;
	/** Result. */
	public VmlHandles handles;

	/**
	 * A listener which should reacts to this parsing event:
	 * 
	 * <p>
	 * This interface defines one method, {@link #accept(VmlHandles)}. This
	 * method will be called once the handles data has been parsed. This result
	 * will be passed to this method.
	 */
	public interface HandlesListener {
		/**
		 * Define the action that should be done once the XML data is parsed.
		 */
		public void accept(final VmlHandles handles);
	}

	/**
	 * Constructor of HandlesHandler. Initialize the {@link #listener} and
	 * {@link #handles}.
	 * 
	 * @param context
	 *            The parent context.
	 */
	public HandlesHandler(final HandlesListener context) {
		super(-5, "handles");

		// a listener is needed in order to return the data.
		if (context != null) {
			listener = context;
		}

		// the element that collects the parsed data
		handles = new VmlHandles();
		handles.setName("handles");
	}

	/**
	 * Overwrite endElement() of {@link ContainerHandler}. After calling
	 * <code>super.endElement(...)</code>, {@link #handles} has been filled
	 * with parsed data and is ready to be used. We then call the listener,
	 * passing {@link #handles} as parameter.
	 */
	@Override
	public final void onClose(final XmlParserBase parser)
			throws XmlParseException {
		// Make sure we pass the same object!!
		super.onClose(parser);
		// Runs at the end of the element, so each h child has already been added; HandleHandler
		// reports as soon as its attributes are read. A null context leaves listener null, and
		// this call then throws NullPointerException.
		listener.accept(handles);
	}

	/**
	 * Whenever encounters a starting tag in the XML data, this method will be
	 * called. If the tag should be processed by this class / method, the method
	 * should be put here. Otherwise, this method should be consider passed to
	 * other elements or skip the tag.
	 * 
	 * <p>
	 * Only h children are handled; any other child is skipped.
	 */
	@Override
	public final void startElement(final XmlParserBase parser,
			final String elementName, final Attributes attributes)
			throws SAXException {
		// local name of the child in the namespace with id -5
		final String qname = stripPrefix(elementName,
				parser.findNamespaceById(-5));

		// Only an exact, case-sensitive "h" in the namespace with id -5 is parsed.
		final int result = qname.compareTo("h");
		if (result == 0) {
			// The HandleHandler reports to this handler, whose accept(HandleData) adds the handle
			// to handles.
			final HandleHandler newHandler = new HandleHandler(this);
			handleStart(newHandler, parser, elementName, attributes);
			return;
		}

		parser.skipElement();
	}

	@Override
	public final void accept(HandleData data) {
		// Handles are appended in document order, since each h reports while its own element is
		// read.
		handles.addChild(data);
	}
}
