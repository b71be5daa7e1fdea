package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the sdtContent of a block-level structured document tag: its paragraphs, tables and
 * nested tags are collected in document order and handed to the listener when the element
 * closes. Other children are skipped.
 */
public final class SdtContentHandler extends WordElementHandler implements ParagraphHandler.ParagraphListener,
		TableConsumer, SdtBlockHandler.SdtBlockListener {


	private final SdtContentListener listener;
	private SdtBlockContent content;

	public SdtContentHandler(SdtContentListener listener) {
		super("sdtContent");
		this.listener = listener;
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		content = new SdtBlockContent();
		content.setName("sdtContent");
	}

	@Override
	public final void startElement(XmlParserBase context, String qName, Attributes attributes) throws SAXException {
		String localName = resolveName(qName, context);
		if ("p".equals(localName)) {
			handleStart(new ParagraphHandler(this), context, qName, attributes);
		} else if ("tbl".equals(localName)) {
			handleStart(new TableElement(this), context, qName, attributes);
		} else if ("sdt".equals(localName)) {
			handleStart(new SdtBlockHandler(this), context, qName, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		listener.accept(content);
	}

	@Override
	public final void accept(WordParagraph paragraph) {
		content.addChild(paragraph);
	}

	@Override
	public final void accept(TableNode table) {
		content.addChild(table);
	}

	@Override
	public final void onSdtBlock(SdtBlock block) {
		content.addChild(block);
	}
}
