/*
 * Copies the zOrder, display and offsetFrom attributes of pgBorders onto a PageBordersNode named
 * pgBorders and passes it to the listener once the start tag is read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads pgBorders attributes into an PageBordersNode object. zOrder, display and offsetFrom are kept as
 * raw strings without checking.
 */
public final class PgBordersParser extends WordElementHandler
{

	public interface PgBordersListener
	{
		public void acceptPgBordersProps(PageBordersNode props);
	}

	private PgBordersListener listener;
	private PageBordersNode props;

	public PgBordersParser(PgBordersListener listener)
	{
		super("pgBorders");
		this.listener = listener;
		this.props = new PageBordersNode();
		this.props.setName("pgBorders");
	}

	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		super.onStart(uri, atts, docparser);

		String val;
		ElementInfo el = docparser.findNamespaceById(-1);
		// The prefix of the namespace with id -1 is prepended to every attribute name below.
		String namespace = el.prefix;
		if ((val = atts.getValue(namespace + "zOrder")) != null)
		{
			props.zOrder = val;
		}
		if ((val = atts.getValue(namespace + "display")) != null)
		{
			props.display = val;
		}
		if ((val = atts.getValue(namespace + "offsetFrom")) != null)
		{
			props.offsetFrom = val;
		}

		// Reached on every start tag, even when none of the three attributes are present.
		listener.acceptPgBordersProps(props);
	}
}
