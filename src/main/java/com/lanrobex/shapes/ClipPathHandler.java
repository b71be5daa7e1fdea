package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Copies the v attribute of a clippath element into one VmlClipPath and hands it to the listener
 * when the start tag is read.
 */
public final class ClipPathHandler extends WordElementHandler {
	public VmlClipPath clipPath;

	protected ClipPathHandler.ClipPathListener listener;

	public interface ClipPathListener {
		void accept(VmlClipPath range);
	}

	public ClipPathHandler(ClipPathHandler.ClipPathListener listener) {
		super(-6, "clippath");
		if (listener != null) {
			this.listener = listener;
		}
		clipPath = new VmlClipPath();
		clipPath.setName("clippath");
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase context) throws XmlParseException {
		super.onStart(localName, attrs, context);
		String value;
		value = attrs.getValue("v");
		if (value != null)
			clipPath.path = value;
		if (listener != null)
			listener.accept(clipPath);
	}

}
