/*
 * Holds a digital-signature blob: the only accepted child is "blob", matched by local name and
 * stored as a Base64 handler, and any other child throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DigSigBlob extends ElementHandler {
	public Base64BinaryTypeElement signature;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("blob".equals(localName)) {
			return this.signature = new Base64BinaryTypeElement();
		}
		throw new RuntimeException(
				"Element 'CT_DigSigBlob' sholdn't have child element '"
						+ localName + "'!");
	}
}
