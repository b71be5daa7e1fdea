/*
 * Container handler with no attributes. Its "st" and "end" children each become a separate
 * AudioCDTime, there is an optional extension list, and the returned object parses that child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AudioCD extends ElementHandler {
	public AudioCDTime start;

	public AudioCDTime end;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		// Each child creates a new object, so a repeated "st" or "end" overwrites the earlier one.
		if ("st".equals(localName)) {
			start = new AudioCDTime();
			return start;
		} else if ("end".equals(localName)) {
			end = new AudioCDTime();
			return end;
		} else if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_AudioCD' sholdn't have child element '" + localName + "'!");
		}
	}
}
