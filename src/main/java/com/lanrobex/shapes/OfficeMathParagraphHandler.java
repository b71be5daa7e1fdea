/*
 * Consumes an "oMathPara" element as a single unit. The listener learns that one occurred, through
 * a node named oMathPara, but gets none of its content. Because delivery is in onClose, the call
 * comes after the parser has stepped over every nested child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Every child of "oMathPara" is skipped, and a OfficeMathParagraph with no children is delivered when the
 * element closes.
 */
public final class OfficeMathParagraphHandler extends WordElementHandler {

	public interface OfficeMathParagraphListener {
		void accept(OfficeMathParagraph node);
	}
	
	private OfficeMathParagraphListener listener;
	private OfficeMathParagraph paragraph;

	public OfficeMathParagraphHandler(OfficeMathParagraphListener listener) {
		super("oMathPara");

		this.listener = listener;
		this.paragraph = new OfficeMathParagraph();
		this.paragraph.setName("oMathPara");
	}
	
	@Override
	public final void onClose(XmlParserBase inner) throws XmlParseException {
		super.onClose(inner);
		this.listener.accept(this.paragraph);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		// No attributes are read; this override only passes the start through to the base class.
		super.onStart(uri, attributes, inner);
	}
	
	@Override
	public final void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		// Each child element start lands here and is skipped, so no nested handler is ever
		// created.
		context.skipElement();
	}
}
