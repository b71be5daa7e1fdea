/*
 * Builds an SdtEndProperties node from an sdtEndPr element. Only rPr children are parsed, by a
 * RunPropertiesParser that reports back through deliverRunProperties. The node is passed to the
 * listener when the element closes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses an sdtEndPr element and collects its run properties.
 */
public final class SdtEndPrHandler extends WordElementHandler
implements RunPropertiesParser.RunPropertiesListener {

	private SdtEndProperties props;

	private SdtEndPrListener listener;

	public SdtEndPrHandler(final SdtEndPrListener listener) {
		super("sdtEndPr");
		this.listener = listener;
		props = new SdtEndProperties();
		props.setName("sdtEndPr");
	}

	public interface SdtEndPrListener {
		void onSdtEndPr(SdtEndProperties results);
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		listener.onSdtEndPr(props);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		super.onStart(qName, atts, context);
	}

	@Override
	public void startElement(XmlParserBase context, String qName, Attributes atts) throws SAXException {
		String localName = resolveName(qName, context);
		// rPr is the only child recognised; every other element is skipped.
		if ("rPr".equals(localName)) {
			final RunPropertiesParser child;
			child = new RunPropertiesParser(this);
			handleStart(child, context, qName, atts);
			return;
		}
		context.skipElement();
	}

	@Override
	public void deliverRunProperties(RunPropertiesNode result) {
		// Appends the run properties to props in the order the rPr children appear.
		props.addChild(result);
	}

}
