package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses smartTagPr into a SmartTagPropertiesNode. The listener receives it on open, before any attr
 * child is read.
 */
public final class SmartTagPrParser extends WordElementHandler implements AttrElement.AttrListener {
	private Listener listener;
	private SmartTagPropertiesNode props;

	public static interface Listener {
		public void accept(SmartTagPropertiesNode model);
	}

	public SmartTagPrParser(Listener listener) {
		super("smartTagPr");
		this.listener = listener;
		props = new SmartTagPropertiesNode();
		props.setName("smartTagPr");
	}
	
	@Override
	public void onBegin(XmlParserBase context) throws XmlParseException {
		super.onBegin(context);
		listener.accept(props);
	}

	@Override
	public void onStart(String name, Attributes attrs,
			XmlParserBase context) throws XmlParseException {
		super.onStart(name, attrs, context);
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		// Only attr children are parsed. Each one arrives through accept(CustomXmlAttr) and is added to the
		// same properties object. All other children are skipped with their content.
		if( "attr".equals(resolveName(name, context)) ) {
			handleStart(new AttrElement(this), context, name, attributes);
			return;
		}

		context.skipElement();
	}

	@Override
	public final void accept(CustomXmlAttr model) {
		this.props.accept(model);
	}
}
