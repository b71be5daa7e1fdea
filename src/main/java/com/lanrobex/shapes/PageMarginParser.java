/*
 * Reads the margin attributes of a pgMar element, parses each one that is present as an integer
 * and passes it to the matching PageMarginListener setter. Attributes are looked up by qualified
 * name, built from the prefix of the namespace the context registers under id -1. They are
 * reported in the order top, right, bottom, left, header, footer, gutter, and absent ones produce
 * no call.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class PageMarginParser extends WordElementHandler {

	public static interface PageMarginListener {
		void setBottom(int margin);
		void setFooter(int margin);
		void setGutter(int margin);
		void setHeader(int margin);
		void setLeft(int margin);
		void setRight(int margin);
		void setTop(int margin);
	}


	protected PageMarginListener listener;

    public PageMarginParser(PageMarginListener listener) {
		super("pgMar");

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

		String s;

		ElementInfo ei = context.findNamespaceById(-1);
		String pointName = ei.prefix;
		// A single IntAttribute serves all seven attributes; each value is read straight after its
		// own parse, so the earlier value is always overwritten before use.
		IntAttribute intAttr = new IntAttribute();
		if ((s = attributes.getValue(pointName + "top")) != null)
		{
			intAttr.parse(s);
			listener.setTop(intAttr.getValue().intValue());
		}
		if ((s = attributes.getValue(pointName + "right")) != null)
		{
			intAttr.parse(s);
			listener.setRight(intAttr.getValue().intValue());
		}
		if ((s = attributes.getValue(pointName + "bottom")) != null)
		{
			intAttr.parse(s);
			listener.setBottom(intAttr.getValue().intValue());
		}
		if ((s = attributes.getValue(pointName + "left")) != null)
		{
			intAttr.parse(s);
			listener.setLeft(intAttr.getValue().intValue());
		}
		if ((s = attributes.getValue(pointName + "header")) != null)
		{
			intAttr.parse(s);
			listener.setHeader(intAttr.getValue().intValue());
		}
		if ((s = attributes.getValue(pointName + "footer")) != null)
		{
			intAttr.parse(s);
			listener.setFooter(intAttr.getValue().intValue());
		}
		if ((s = attributes.getValue(pointName + "gutter")) != null)
		{
			intAttr.parse(s);
			listener.setGutter(intAttr.getValue().intValue());
		}
	}

}
