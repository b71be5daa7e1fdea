/*
 * Passes the start attribute of a pgNumType element, parsed as an integer, to
 * PageNumberListener.setStart; without that attribute onStart reports nothing.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class PageNumberTypeParser extends WordElementHandler {

	public static interface PageNumberListener {
		void setStart(int start);
	}


	protected PageNumberListener listener;

    public PageNumberTypeParser(PageNumberListener listener) {
		super("pgNumType");

		this.listener = listener;
	}

	@Override
	public final void onStart(
            String name,
			Attributes attributes,
			XmlParserBase context)
    throws XmlParseException
	{
		super.onStart(name, attributes, context);

		String v;
		if ((v = getAttribute(attributes, "start", context)) == null)
        {
            return;
        }
		// The IntAttribute is created only after start is known to exist, one per element.
		IntAttribute intAttr = new IntAttribute();
		intAttr.parse(v);
		listener.setStart(intAttr.getValue().intValue());
	}

}
