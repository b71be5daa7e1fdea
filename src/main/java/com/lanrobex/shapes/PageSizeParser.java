/*
 * Reads w, h and orient from a pgSz element and reports width, height and orientation to a
 * PageSizeListener, in that order. Names are qualified with the prefix of the namespace registered
 * as -1, and absent attributes give no call.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class PageSizeParser extends WordElementHandler {

	public static interface PageSizeListener {

		void setHeight(int height);
		void setWidth(int width);
		void setLandscape(boolean isLandscape);
	}


	protected PageSizeListener listener;

    public PageSizeParser(PageSizeListener listener) {
		super("pgSz");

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
		IntAttribute intAttr = new IntAttribute();
		if ((s = attributes.getValue(pointName + "w")) != null)
		{
			intAttr.parse(s);
			listener.setWidth(intAttr.getValue().intValue());
		}
		if ((s = attributes.getValue(pointName + "h")) != null)
		{
			intAttr.parse(s);
			listener.setHeight(intAttr.getValue().intValue());
		}
		if ((s = attributes.getValue(pointName + "orient")) != null)
		{
			// A compareTo result of zero is an exact, case-sensitive match, so an orient value
			// other than landscape or portrait, for example Landscape, produces no setLandscape
			// call.
			if (s.compareTo("landscape") == 0)
            {
                listener.setLandscape(true);
            }
            else if (s.compareTo("portrait") == 0)
            {
                listener.setLandscape(false);
            }
		}
	}

}
