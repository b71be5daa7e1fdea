/*
 * Reads an underline ("u") element and reports its type and color to a listener. The "val" string
 * is converted by StyleValueParser.parseUnderlineType into an integer for setType. The "color"
 * attribute is resolved against a weakly held Theme by ColorElement.resolveColorAttr. Each value
 * is reported independently, and only when it is present.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class UnderlineHandler extends WordElementHandler {

	public interface UnderlineListener {

		void setType(IntValue enumId);

		void setUnderlineColor(ColorProperty color);
	}

	protected WeakReference<UnderlineListener> listenerRef;
	protected WeakReference<Theme> stylesRef;

	public UnderlineHandler(UnderlineListener listener, Theme styles) {
		super("u");

		this.stylesRef = new WeakReference<Theme>(styles);
		this.listenerRef = new WeakReference<UnderlineHandler.UnderlineListener>(listener);

	}

	@Override
	public final void onStart(String namespace, Attributes attributes, XmlParserBase parser) throws XmlParseException {

		super.onStart(namespace, attributes, parser);

		// If the listener has been collected, neither attribute is parsed.
		if (this.listenerRef.get() == null)
			return;

		String typeval = this.getAttribute(attributes, "val", parser);
		// The -1 default is never reported, because setType is only called when "val" exists.
		int underlineType = -1;

		if (typeval != null) {
			underlineType = StyleValueParser.parseUnderlineType(typeval);
			this.listenerRef.get().setType(IntValue.of(underlineType));
		}

		ColorProperty clr = ColorElement.resolveColorAttr(attributes, parser, "color", this.stylesRef.get());

		// A null result, taken here to mean no usable color, skips the color callback.
		if (clr != null) {
			this.listenerRef.get().setUnderlineColor(clr);
		}

	}

}
