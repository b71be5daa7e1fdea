package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/** A helper class for {@link HandlesHandler}. */
public final class HandleHandler extends WordElementHandler {
	/** Listener for notifying the context that calls this class. */
	protected HandleListener listener;
	/** Handle. */
	public HandleData handle;

	/**
	 * A listener which should reacts to this parsing event:
	 * 
	 * <p>
	 * This interface defines one method, {@link #accept(HandleData)}.
	 * This method will be called once the handle data has been parsed. This
	 * result will be passed to this method.
	 */
	public interface HandleListener {
		/** Define the action that should be done once the XML data is parsed.*/
		public void accept(final HandleData data);
	}

	/**
	 * Constructor. Initialize the {@link #listener} and {@link #handle}.
	 * 
	 * @param context
	 *            The parent context.
	 */
	public HandleHandler(final HandleListener context) {
		super(-5, "h");

		// a listener is needed in order to return the data.
		if (context != null) {
			listener = context;
		}

		// the element that collects the parsed data
		handle = new HandleData();
		handle.setName("h");
	}

	/** This handle contains only attributes and has no direct children. */
	@Override
	public final void onStart(final String name,
			final Attributes attributes, final XmlParserBase parser)
			throws XmlParseException {
		super.onStart(name, attributes, parser);

		// Processes the attributes
		String val;

		// attr 001
		if ((val = attributes.getValue("invx")) != null) {
			// Values are stored as raw strings; ranges and positions are not parsed here.
			handle.invX = val;
		}

		// attr 002
		if ((val = attributes.getValue("invy")) != null) {
			handle.invY = val;
		}

		// attr 003
		if ((val = attributes.getValue("map")) != null) {
			handle.map = val;
		}

		// attr 004
		if ((val = attributes.getValue("polar")) != null) {
			handle.polar = val;
		}

		// attr 005
		if ((val = attributes.getValue("position")) != null) {
			handle.position = val;
		}

		// attr 006
		if ((val = attributes.getValue("radiusrange")) != null) {
			handle.radiusRange = val;
		}

		// attr 007
		if ((val = attributes.getValue("switch")) != null) {
			// The switch attribute goes to switchValue, since switch is a Java keyword.
			handle.switchValue = val;
		}

		// attr 008
		if ((val = attributes.getValue("xrange")) != null) {
			handle.xRange = val;
		}

		// attr 009
		if ((val = attributes.getValue("yrange")) != null) {
			handle.yRange = val;
		}

		// The listener is called from readAttributes rather than at the end of the element,
		// because h carries only attributes and handle is complete once they are read. A null
		// context leaves listener null, and this call then throws NullPointerException.
		listener.accept(handle);
	}
}
