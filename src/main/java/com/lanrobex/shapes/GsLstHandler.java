package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Gathers the gs stops into a GradientStopList in document order and delivers it at the end tag. An empty
 * gsLst delivers an empty group.
 */
public final class GsLstHandler extends WordElementHandler implements
		GsHandler.GsListener {

	private GradientStopList model;
	private GsLstListener listener;

	public GsLstHandler(GsLstListener listener) {
		super(-1000, "gsLst");
		this.listener = listener;
		model = new GradientStopList();
		model.setName("gsLst");
	}

	@Override
	public final void onClose(XmlParserBase localName)
			throws XmlParseException {
		super.onClose(localName);
		this.listener.accept(model);
	}

	@Override
	public final void startElement(XmlParserBase context, String localName,
			Attributes attributes) throws SAXException {
		String name = this.stripPrefix(localName,
				context.findNamespaceById(-1000));

		if ("gs".equals(name)) {
			handleStart(new GsHandler(this), context, localName,
					attributes);
		} else {
			// Anything other than gs is skipped.
			context.skipElement();
		}
	}

	@Override
	public final void accept(GradientStopEntry object) {
		model.addChild(object);
	}

	public interface GsLstListener {
		void accept(GradientStopList linearGradient);
	}
}
