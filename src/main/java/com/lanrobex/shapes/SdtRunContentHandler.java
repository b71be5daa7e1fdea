package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the sdtContent of a run-level sdt into a SdtRunContentNode, which the listener receives when
 * the start tag is read. The runs inside are added to it; other children are skipped.
 */
public final class SdtRunContentHandler extends WordElementHandler {

	public interface SdtRunContentListener {
		void accept(SdtRunContentNode content);
	}

	private final SdtRunContentListener listener;
	private final SdtRunContentNode content;

	public SdtRunContentHandler(SdtRunContentListener listener) {
		super("sdtContent");
		this.listener = listener;
		content = new SdtRunContentNode();
		content.setName("sdtContent");
	}

	@Override
	protected void onBegin(XmlParserBase context) throws XmlParseException {
		super.onBegin(context);
		listener.accept(content);
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		if ("r".equals(resolveName(name, context))) {
			handleStart(new RunParser(run -> content.addChild(run)), context, name, attributes);
		} else {
			context.skipElement();
		}
	}
}
