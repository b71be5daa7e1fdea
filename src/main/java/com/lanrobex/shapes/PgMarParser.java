/*
 * Reads the seven margin attributes of pgMar, from top through gutter, into a PageMarginsNode
 * named pgMar and reports the node from onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the pgMar attributes into a PageMarginsNode object. All seven values stay strings, so a non-numeric
 * margin is passed on unchanged and not rejected here.
 */
public final class PgMarParser extends WordElementHandler
{

	public interface PgMarListener
	{
		public void acceptPgMarProps(PageMarginsNode props);
	}

	private PgMarListener listener;
	private PageMarginsNode props;

	public PgMarParser(PgMarListener listener)
	{
		super("pgMar");
		this.listener = listener;
		this.props = new PageMarginsNode();
		this.props.setName("pgMar");
	}

	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		super.onStart(uri, atts, docparser);

		String val;
		ElementInfo el = docparser.findNamespaceById(-1);
		// For a prefix p the lookups are p+"top", p+"right" and so on, with no separator added
		// here.
		String namespace = el.prefix;
		// Each attribute is checked on its own. If only top is present, just top is set and the
		// other six fields keep the new node's values.
		if ((val = atts.getValue(namespace + "top")) != null)
		{
			props.top = val;
		}
		if ((val = atts.getValue(namespace + "right")) != null)
		{
			props.right = val;
		}
		if ((val = atts.getValue(namespace + "bottom")) != null)
		{
			props.bottom = val;
		}
		if ((val = atts.getValue(namespace + "left")) != null)
		{
			props.left = val;
		}
		if ((val = atts.getValue(namespace + "header")) != null)
		{
			props.header = val;
		}
		if ((val = atts.getValue(namespace + "footer")) != null)
		{
			props.footer = val;
		}
		if ((val = atts.getValue(namespace + "gutter")) != null)
		{
			props.gutter = val;
		}

		// The callback fires even when none of the attributes exist.
		listener.acceptPgMarProps(props);
	}
}
