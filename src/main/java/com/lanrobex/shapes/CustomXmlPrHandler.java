package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the placeholder and attr children of a customXmlPr element into a CustomXmlPropertiesNode. The
 * CustomXmlPropertiesNode is reported only after the element closes, so it holds all of them.
 */
public final class CustomXmlPrHandler extends WordElementHandler implements
		AttrElement.AttrListener, StringValParser.Listener {

	public interface CustomXmlPrListener {
		void accept(CustomXmlPropertiesNode element);
	}

	private CustomXmlPropertiesNode customXmlPr;
	private CustomXmlPrListener listener;

	public CustomXmlPrHandler(CustomXmlPrListener listener) {
		super("customXmlPr");
		this.listener = listener;
		this.customXmlPr = new CustomXmlPropertiesNode();
		this.customXmlPr.setName("customXmlPr");
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		this.listener.accept(this.customXmlPr);
	}

	@Override
	public void onStart(String nsUri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(nsUri, attributes, context);
		// no attributes
	}

	@Override
	public void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		String localName = resolveName(uri, context);
		if ("placeholder".equals(localName)) {
			// placeholder is read by StringValParser under that name, and the result arrives through
			// one of the accept methods below.
			handleStart(new StringValParser(this, "placeholder"), context, uri, attributes);
		} else if ("attr".equals(localName)) {
			handleStart(new AttrElement(this), context, localName, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public void accept(StringValueNode element) {
		this.customXmlPr.addChild(element);
	}

	@Override
	public void accept(CustomXmlAttr element) {
		this.customXmlPr.addChild(element);
	}

}
