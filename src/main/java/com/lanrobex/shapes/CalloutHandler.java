/*
 * Turns the start tag of a callout element into a VmlCallout and hands it over at once. The
 * constructor creates one VmlCallout per handler. onStart first lets the base class process the
 * tag, then copies each attribute that is present, as raw text, into its field. Last, it calls the
 * listener with that same object, so the listener sees it filled before any child or end tag is
 * read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the attributes of a callout element (namespace id -6) into one VmlCallout and passes
 * it to the listener as soon as the start tag is read.
 */
public final class CalloutHandler extends WordElementHandler {
	/**
	 * Created once in the constructor and reused, so a second onStart on the same handler writes
	 * into the object already given to the listener.
	 */
	public VmlCallout callout;

	protected CalloutHandler.CalloutListener listener;

	public interface CalloutListener {
		void accept(VmlCallout range);
	}

	public CalloutHandler(CalloutHandler.CalloutListener listener) {
		super(-6, "callout");
		if (listener != null) {
			this.listener = listener;
		}
		callout = new VmlCallout();
		callout.setName("callout");
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase context) throws XmlParseException {
		super.onStart(localName, attrs, context);

		String value;
		// Values are stored as the raw attribute strings with no parsing, and an absent attribute
		// leaves its field unchanged.
		value = attrs.getValue("accentbar");
		if (value != null)
			callout.accentBar = value;
		value = attrs.getValue("angle");
		if (value != null)
			callout.angle = value;
		value = attrs.getValue("distance");
		if (value != null)
			callout.distance = value;
		value = attrs.getValue("drop");
		if (value != null)
			callout.drop = value;
		value = attrs.getValue("dropauto");
		if (value != null)
			callout.dropAuto = value;
		value = attrs.getValue("gap");
		if (value != null)
			callout.gap = value;
		value = attrs.getValue("length");
		if (value != null)
			callout.length = value;
		value = attrs.getValue("lengthspecified");
		if (value != null)
			callout.lengthSpecified = value;
		value = attrs.getValue("minusx");
		if (value != null)
			callout.minusX = value;
		value = attrs.getValue("minusy");
		if (value != null)
			callout.minusY = value;
		value = attrs.getValue("on");
		if (value != null)
			callout.on = value;
		value = attrs.getValue("textborder");
		if (value != null)
			callout.textBorder = value;
		value = attrs.getValue("type");
		if (value != null)
			callout.type = value;

		// the "ext" attribute is qualified with the prefix of namespace -5
		ElementInfo elementInfo = context.findNamespaceById(-5);
		// The key is built by appending ext directly to whatever prefix is recorded for namespace
		// -5, so the lookup depends on that prefix.
		String prefix = elementInfo.prefix;
		String uri = prefix + "ext";
		value = attrs.getValue(uri);
		if (value != null)
			callout.ext = value;
		listener.accept(callout);
	}

}
