/*
 * Reads an id attribute, qualified with the prefix of a namespace looked up by id, into an
 * IdProperties named after the element. The object goes to the listener as soon as the element
 * starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

final public class IdAttributeParser extends WordElementHandler
{
	private IdProperties properties;
	private IdAttributeListener listener;

	public IdAttributeParser(final IdAttributeListener l, final String elemName)
	{
		super(elemName);
		this.listener = l;
		this.properties = new IdProperties();
		this.properties.setName(elemName);
	}

	public interface IdAttributeListener
	{
		public void deliverIdAttribute(IdProperties props);
	}


	@Override
	public final void onStart(final String uri, final Attributes atts, final XmlParserBase context) throws XmlParseException
	{
		super.onStart(uri, atts, context);

		ElementInfo info = context.findNamespaceById(-200);
		final String nsPrefix2 = info.prefix;

		// The prefix is joined directly onto the name, so a prefix of x: looks up x:id. If the
		// attribute is absent, id keeps its initial value.
		String id = atts.getValue(nsPrefix2 + "id");
		if (id != null) this.properties.id = id;

		this.listener.deliverIdAttribute(this.properties);
	}

}
