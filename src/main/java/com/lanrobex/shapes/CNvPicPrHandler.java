/*
 * Builds a NonVisualPicturePropsNode for cNvPicPr in three steps. The start tag reads one
 * attribute, and each nested picLocks element is parsed by its own PicLocksHandler, which reports
 * back through onPicLocks. The end tag then passes the finished node to the listener, and any
 * other child element is skipped whole.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads preferRelativeResize and any picLocks children into a NonVisualPicturePropsNode and delivers it
 * at the end tag.
 */
public final class CNvPicPrHandler extends WordElementHandler implements
		PicLocksHandler.PicLocksListener {

	private NonVisualPicturePropsNode model;
	private CNvPicPrListener listener;

	public CNvPicPrHandler(CNvPicPrListener listener) {
		// Child names are resolved against the namespace registered under -1002, the same id that
		// startElement uses.
		super(-1002, "cNvPicPr");
		this.listener = listener;
		model = new NonVisualPicturePropsNode();
		model.setName("cNvPicPr");
	}

	@Override
	public final void onClose(XmlParserBase localName)
			throws XmlParseException {
		super.onClose(localName);

		this.listener.accept(model);
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		
		String preferRelativeResize;
		// preferRelativeResize is read without a prefix, so only an unqualified attribute of that
		// name matches.
		preferRelativeResize = attributes.getValue("preferRelativeResize");
		
		if (preferRelativeResize != null) {
			this.model.name = preferRelativeResize;
			
			
		}

	}

	@Override
	public final void startElement(XmlParserBase context, String localName,
			Attributes attributes) throws SAXException {
		String name = this.stripPrefix(localName,
				context.findNamespaceById(-1002));
		if ("picLocks".equals(name)) {
			this.handleStart(new PicLocksHandler(this), context,
					localName, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void onPicLocks(PicLocks locks) {
		model.addChild(locks);
	}

	public interface CNvPicPrListener {
		void accept(NonVisualPicturePropsNode linearGradient);
	}
}
