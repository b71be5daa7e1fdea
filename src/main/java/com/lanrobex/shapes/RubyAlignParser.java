/*
 * Reads the val attribute of a rubyAlign element into RubyAlignProperties.alignment and gives the
 * object to the listener in onStart, before any content of the element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

final public class RubyAlignParser extends WordElementHandler
{
	private RubyAlignProperties properties;
	private RubyAlignListener listener;

	public RubyAlignParser(final RubyAlignListener l)
	{
		super("rubyAlign");
		this.listener = l;
		this.properties = new RubyAlignProperties();
		this.properties.setName("rubyAlign");
	}

	public interface RubyAlignListener
	{
		public void deliverRubyAlign(RubyAlignProperties props);
	}


	@Override
	public final void onStart(final String uri, final Attributes atts, final XmlParserBase context) throws XmlParseException
	{
		super.onStart(uri, atts, context);

		ElementInfo info = context.findNamespaceById(-1);
		final String nsPrefix2 = info.prefix;

		// The attribute is looked up by qualified name: the namespace prefix followed directly by
		// val. If it is missing, alignment keeps its initial value and the object is still
		// delivered.
		String val = atts.getValue(nsPrefix2 + "val");
		if (val != null) this.properties.alignment = val;

		this.listener.deliverRubyAlign(this.properties);
	}

}
