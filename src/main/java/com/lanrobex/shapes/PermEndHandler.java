/*
 * Copies the id and displacedByCustomXml attributes of a permEnd element into a PermEnd and
 * reports it at once from onStart, as this handler defines no onClose.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the attributes of a permEnd element and reports them to the listener.
 */
public final class PermEndHandler extends WordElementHandler {

	private PermEnd props;

	private PermEndListener listener;

	public PermEndHandler(final PermEndListener listener) {
		super("permEnd");
		this.listener = listener;
		props = new PermEnd();
		props.setName("permEnd");
	}

	public interface PermEndListener {
		void onPermEnd(PermEnd result);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		super.onStart(qName, atts, context);
		ElementInfo info = context.findNamespaceById(-1);
		String s = info.prefix;
		String id;
		String displacedByCustomXml;


		// Names are prefixed with the prefix of namespace id -1; an absent attribute leaves its
		// field at its default.
		if ((id = atts.getValue(s + "id")) != null) {
			props.id = id;
		}

		if ((displacedByCustomXml = atts.getValue(s + "displacedByCustomXml")) != null) {
			props.displacedByCustomXml = displacedByCustomXml;
		}

		listener.onPermEnd(props);
	}
}
