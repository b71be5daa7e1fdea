/*
 * Builds an SdtRunNode from an sdt element whose content is parsed as run content. sdtPr and
 * sdtEndPr go to the same handlers as in SdtBlockHandler, while sdtContent goes to
 * SdtRunContentHandler. Each handler reports back through a callback that appends to props. Other
 * children are skipped, and onClose delivers the node to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses an sdt element: its properties, end properties and content.
 */
public final class SdtRunHandler extends WordElementHandler
implements SdtEndPrHandler.SdtEndPrListener,
SdtPrHandler.SdtPrListener,
SdtRunContentHandler.SdtRunContentListener {

	/**
	 * Receives results only through the three callbacks and is handed on once in onClose.
	 */
	private SdtRunNode props;

	private SdtRunListener listener;

	public SdtRunHandler(final SdtRunListener listener) {
		// This uses the same element name as SdtBlockHandler. Here content goes through
		// SdtRunContentHandler and the result is SdtRunNode.
		super("sdt");
		this.listener = listener;
		props = new SdtRunNode();
		props.setName("sdt");
	}

	public interface SdtRunListener {
		void onSdtRun(SdtRunNode results);
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		listener.onSdtRun(props);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		super.onStart(qName, atts, context);
	}

	@Override
	public void startElement(XmlParserBase context, String qName, Attributes atts) throws SAXException {
		String localName = resolveName(qName, context);
		if ("sdtPr".equals(localName)) {
			final SdtPrHandler child;
			child = new SdtPrHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("sdtEndPr".equals(localName)) {
			final SdtEndPrHandler child;
			child = new SdtEndPrHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
		// Run content arrives in accept(SdtRunContentNode), not in the block content type.
		if ("sdtContent".equals(localName)) {
			final SdtRunContentHandler child;
			child = new SdtRunContentHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
		// Names other than the three above are skipped.
		context.skipElement();
	}

	@Override
	public void onSdtPr(SdtPropertiesNode result) {
		props.addChild(result);
	}

	@Override
	public void onSdtEndPr(SdtEndProperties result) {
		props.addChild(result);
	}

	@Override
	public void accept(SdtRunContentNode result) {
		props.addChild(result);
	}

}
