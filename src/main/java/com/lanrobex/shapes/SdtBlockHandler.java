/*
 * Builds an SdtBlock from an sdt element whose content is parsed as block content. The sdtPr,
 * sdtEndPr and sdtContent children each go to their own handler, which reports back through
 * onSdtPr, onSdtEndPr or accept. Each result is appended to props in document order. Other
 * children are skipped, and onClose delivers the node to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses an sdt element: its properties, end properties and content.
 */
public final class SdtBlockHandler extends WordElementHandler
implements SdtEndPrHandler.SdtEndPrListener,
SdtPrHandler.SdtPrListener,
SdtContentListener {

	/**
	 * Filled only by the three child callbacks and passed on once in onClose.
	 */
	private SdtBlock props;

	private SdtBlockListener listener;

	public SdtBlockHandler(final SdtBlockListener listener) {
		// SdtRunHandler binds the same element name sdt. This handler differs by using
		// SdtContentHandler for content and SdtBlock for its result.
		super("sdt");
		this.listener = listener;
		props = new SdtBlock();
		props.setName("sdt");
	}

	public interface SdtBlockListener {
		void onSdtBlock(SdtBlock results);
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		listener.onSdtBlock(props);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		// No attributes of sdt itself are read.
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
		// Content is read by SdtContentHandler, whose result arrives in accept(SdtBlockContent).
		if ("sdtContent".equals(localName)) {
			final SdtContentHandler child;
			child = new SdtContentHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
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
	public void accept(SdtBlockContent result) {
		props.addChild(result);
	}

}
