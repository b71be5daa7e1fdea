package com.lanrobex.shapes;

import org.xml.sax.Attributes;

final public class BoundsParser extends ElementHandler3
{
	private Bounds properties;
	private BoundsListener listener;

	public BoundsParser(final BoundsListener l, final String elemName)
	{
		super(-1000, elemName);
		this.listener = l;
		this.properties = new Bounds();
		this.properties.setName(elemName);
	}

	public interface BoundsListener
	{
		public void deliverBounds(Bounds props);
	}


	@Override
	public final void onStart(final String uri, final Attributes atts, final XmlParserBase context) throws ParseException3
	{
		super.onStart(uri, atts, context);

		// l, t, r and b are read without a namespace prefix and kept as strings, unparsed.
		String l = atts.getValue("l");
		// Each absent attribute leaves its field untouched rather than cleared.
		if (l != null) this.properties.left = l;

		String t = atts.getValue("t");
		if (t != null) this.properties.top = t;

		String r = atts.getValue("r");
		if (r != null) this.properties.right = r;

		String b = atts.getValue("b");
		if (b != null) this.properties.bottom = b;

		// The listener is called during readAttributes, so it receives the bounds as soon as the
		// start tag is read.
		this.listener.deliverBounds(this.properties);
	}

}
