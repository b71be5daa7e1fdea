/*
 * Reports the embedded image's relationship id to an ImageSink when a blip element starts, and
 * skips every child element of the blip.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BlipHandler extends WordElementHandler {

	private ImageSink imageSink;

	public BlipHandler(ImageSink sink) {
		super(-1000, "blip");
		this.imageSink = sink;
	}

	@Override
	public final void onStart(String tagName, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(tagName, attributes, context);
		// The embed attribute is found by its qualified name, built from the prefix the parser
		// context holds for that namespace id, so it follows the prefix the document declares.
		String prefix = context
				.findNamespaceById(-200).prefix;
		String embed = attributes.getValue(prefix + "embed");
		// The sink is not called when the attribute is absent.
		if (embed != null) {
			imageSink.setEmbedId(embed);
		}
	}

	@Override
	public final void startElement(XmlParserBase context, String uri, Attributes attrs)
			throws SAXException {
		context.skipElement();
	}
}
