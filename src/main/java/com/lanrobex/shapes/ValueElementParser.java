/*
 * Reads the unprefixed val attribute of an element, whose name the caller supplies, into a
 * ColorChannelTransform of the same name. It reports the node from onStart; a missing val leaves
 * value as the new node holds it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class ValueElementParser extends WordElementHandler
{

	public interface ValueListener
	{
		public void acceptValueProps(ColorChannelTransform props);
	}

	private ValueListener listener;
	private ColorChannelTransform props;

	public ValueElementParser(ValueListener listener, String myname)
	{
		super(-1000, myname);
		this.listener = listener;
		this.props = new ColorChannelTransform();
		this.props.setName(myname);
	}

	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		super.onStart(uri, atts, docparser);

		String val;
		if ((val = atts.getValue("val")) != null)
		{
			props.value = val;
		}

		listener.acceptValueProps(props);
	}
}
