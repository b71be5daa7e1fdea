/*
 * Builds a NonVisualPictureNode from an nvPicPr element. Its cNvPr and cNvPicPr children are
 * parsed by their own handlers, which call back into accept to append their results in document
 * order. Other children are skipped, and onClose passes the node to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses an nvPicPr element and collects its cNvPr and cNvPicPr children.
 */
public final class NvPicPrHandler extends WordElementHandler
implements CNvPrHandler.CNvPrListener,
CNvPicPrHandler.CNvPicPrListener {

	private NonVisualPictureNode props;

	private NvPicPrListener listener;

	public NvPicPrHandler(final NvPicPrListener listener) {
		// -1002 is the namespace id this handler is registered with; startElement matches children
		// against the same id.
		super(-1002, "nvPicPr");
		this.listener = listener;
		props = new NonVisualPictureNode();
		props.setName("nvPicPr");
	}

	public interface NvPicPrListener {
		void onNvPicPr(NonVisualPictureNode results);
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		listener.onNvPicPr(props);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		super.onStart(qName, atts, context);
	}

	@Override
	public void startElement(XmlParserBase context, String qName, Attributes atts) throws SAXException {
		// Child names are taken relative to namespace -1002 through stripPrefix rather than
		// resolveName.
		String localName = stripPrefix(qName, context.findNamespaceById(-1002));
		if ("cNvPr".equals(localName)) {
			final CNvPrHandler child;
			child = new CNvPrHandler(this, "cNvPr");
			handleStart(child, context, qName, atts);
			return;
		}
		if ("cNvPicPr".equals(localName)) {
			final CNvPicPrHandler child;
			child = new CNvPicPrHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
		context.skipElement();
	}

	@Override
	public void accept(CNvPr result) {
		props.addChild(result);
	}

	@Override
	public void accept(NonVisualPicturePropsNode result) {
		props.addChild(result);
	}

}
