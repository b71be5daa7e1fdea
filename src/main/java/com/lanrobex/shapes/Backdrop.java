/*
 * Container with no attributes that builds an anchor point, two 3D vectors and an optional
 * extension list from its children. Each new handler is returned to parse its child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Backdrop extends ElementHandler {
	public AnchorPoint anchor;

	public Vector3D norm;

	public Vector3D up;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		if ("anchor".equals(localName)) {
			anchor = new AnchorPoint();
			return anchor;
		} else if ("norm".equals(localName)) {
			norm = new Vector3D();
			return norm;
		} else if ("up".equals(localName)) {
			up = new Vector3D();
			return up;
		} else if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_Backdrop' sholdn't have child element '" + localName + "'!");
		}
	}
}
