/*
 * Leaf handler for a track position. "track" is required and "time" is optional with a default of
 * zero; both are parsed as long.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AudioCDTime extends ElementHandler {
	public long track;

	public long time;
	{
		time = 0l;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// A missing or non-numeric "track" throws NumberFormatException before "time" is read.
		this.track = Long.parseLong(attributes.getValue("track"));
		String attributeValue;
		if (null != (attributeValue = attributes.getValue("time"))) {
			this.time = Long.parseLong(attributeValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_AudioCDTime' sholdn't have child element '" + localName + "'!");
	}
}
