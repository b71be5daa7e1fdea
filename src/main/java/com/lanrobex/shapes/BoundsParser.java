/*
 * Copies the l, t, r and b attributes of an element, whose name the caller chooses, into an
 * EdgeInsets. It delivers the result to the listener during onStart, before any content of the
 * element is processed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

final public class BoundsParser extends WordElementHandler
{
	private EdgeInsets properties;
	private BoundsListener listener;

	public BoundsParser(final BoundsListener l, final String elemName)
	{
		super(-1000, elemName);
		this.listener = l;
		this.properties = new EdgeInsets();
		this.properties.setName(elemName);
	}

	public interface BoundsListener
	{
		public void deliverBounds(EdgeInsets props);
	}


	@Override
	public final void onStart(final String uri, final Attributes atts, final XmlParserBase context) throws XmlParseException
	{
		super.onStart(uri, atts, context);

		// The attributes are looked up by unprefixed name. An absent attribute leaves that field
		// as the new EdgeInsets had it, and the object is delivered either way.
		String l = atts.getValue("l");
		if (l != null) this.properties.l = l;

		String t = atts.getValue("t");
		if (t != null) this.properties.t = t;

		String r = atts.getValue("r");
		if (r != null) this.properties.r = r;

		String b = atts.getValue("b");
		if (b != null) this.properties.b = b;

		this.listener.deliverBounds(this.properties);
	}

}
