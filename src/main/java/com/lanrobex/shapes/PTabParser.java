/*
 * Reads the alignment, relativeTo and leader attributes of a ptab element into a PTabProps named
 * ptab. It hands the node to the listener at the end of onStart, without waiting for the element
 * to close.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class PTabParser extends WordElementHandler
{

	public interface PTabListener
	{
		public void acceptPTabProps(PTabProps props);
	}

	private PTabListener listener;
	private PTabProps props;

	public PTabParser(PTabListener listener)
	{
		super("ptab");
		this.listener = listener;
		this.props = new PTabProps();
		this.props.setName("ptab");
	}

	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		super.onStart(uri, atts, docparser);

		String val;
		ElementInfo el = docparser.findNamespaceById(-1);
		String namespace = el.prefix;
		// Each key is the prefix text followed directly by the attribute name; a missing attribute
		// leaves its field as the new node holds it.
		if ((val = atts.getValue(namespace + "alignment")) != null)
		{
			props.alignment = val;
		}
		if ((val = atts.getValue(namespace + "relativeTo")) != null)
		{
			props.relativeTo = val;
		}
		if ((val = atts.getValue(namespace + "leader")) != null)
		{
			props.leader = val;
		}

		listener.acceptPTabProps(props);
	}
}
