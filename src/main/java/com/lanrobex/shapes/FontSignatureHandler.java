/*
 * Reads the sig element of a font. Up to four usb and two csb attributes are each parsed as eight
 * hexadecimal digits into a FontSignatureData, which is passed to the listener at element start.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class FontSignatureHandler extends WordElementHandler {
	public FontSignatureHandler(FontSignatureListener listener) {
		super("sig");
		
		if (listener != null)
			this.listener = new WeakReference<FontSignatureListener>(listener);
	}
	
	@Override
	public final void onStart(String s, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(s, attributes, context);
		
		FontSignatureProperty.FontSignatureData data = new FontSignatureProperty.FontSignatureData();
		String usb0 = getAttribute(attributes, "usb0", context);
		// A missing attribute leaves that slot as it was when FontSignatureData was created; the
		// same holds for the other five attributes.
		if (usb0 != null)
			data.usb[0] = HexColorParser.parseHex8(usb0);
		
		String usb1 = getAttribute(attributes, "usb1", context);
		if (usb1 != null)
			data.usb[1] = HexColorParser.parseHex8(usb1);
		
		String usb2 = getAttribute(attributes, "usb2", context);
		if (usb2 != null)
			data.usb[2] = HexColorParser.parseHex8(usb2);
		
		String usb3 = getAttribute(attributes, "usb3", context);
		if (usb3 != null)
			data.usb[3] = HexColorParser.parseHex8(usb3);
		
		String csb0 = getAttribute(attributes, "csb0", context);
		if (csb0 != null)
			data.csb[0] = HexColorParser.parseHex8(csb0);
		
		String csb1 = getAttribute(attributes, "csb1", context);
		if (csb1 != null)
			data.csb[1] = HexColorParser.parseHex8(csb1);

		// The data is delivered at start rather than at close. The listener is held weakly, so it
		// must still be alive at this point.
		listener.get().onSignature(data);
	}
	
	public static interface FontSignatureListener {
		public void onSignature(FontSignatureProperty.FontSignatureData data);
	}
	
	protected WeakReference<FontSignatureListener> listener;
}
