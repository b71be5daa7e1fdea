/*
 * Copies the id, displacedByCustomXml, edGrp, ed, colFirst and colLast attributes of a permStart
 * element into a PermStartNode and reports it from onStart, before any child content is seen.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the attributes of a permStart element and reports them to the listener.
 */
public final class PermStartHandler extends WordElementHandler {

	private PermStartNode props;

	private PermStartListener listener;

	public PermStartHandler(final PermStartListener listener) {
		super("permStart");
		this.listener = listener;
		props = new PermStartNode();
		props.setName("permStart");
	}

	public interface PermStartListener {
		void onPermStart(PermStartNode result);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		super.onStart(qName, atts, context);
		// Every attribute is looked up as the namespace -1 prefix plus its local name; values are
		// kept as raw strings and set only when present.
		ElementInfo info = context.findNamespaceById(-1);
		String s = info.prefix;
		String id;
		String displacedByCustomXml;
		String edGrp;
		String ed;
		String colFirst;
		String colLast;


		if ((id = atts.getValue(s + "id")) != null) {
			props.id = id;
		}

		if ((displacedByCustomXml = atts.getValue(s + "displacedByCustomXml")) != null) {
			props.displacedByCustomXml = displacedByCustomXml;
		}

		if ((edGrp = atts.getValue(s + "edGrp")) != null) {
			props.edGrp = edGrp;
		}

		if ((ed = atts.getValue(s + "ed")) != null) {
			props.ed = ed;
		}

		if ((colFirst = atts.getValue(s + "colFirst")) != null) {
			props.colFirst = colFirst;
		}

		if ((colLast = atts.getValue(s + "colLast")) != null) {
			props.colLast = colLast;
		}

		// The node goes to the listener whether or not any attribute was found.
		listener.onPermStart(props);
	}
}
