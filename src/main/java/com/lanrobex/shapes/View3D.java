/*
 * Holds 3-D view settings: rotX, hPercent, rotY, depthPercent, rAngAx, perspective and an
 * extension list, each made in createChild and kept in its own field. No attributes are read. A
 * repeated child replaces the previous object, and unknown names throw RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class View3D extends ElementHandler
{
	public RotationX rotX;
	public HPercent hPercent;
	public RotationY rotY;
	public DepthPercent depthPercent;
	public BooleanElement rAngAx;
	public Perspective perspective;
	public ExtensionList extensionList;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("rotX".equals(localName)) {
			return this.rotX = new RotationX();
		}
		if ("hPercent".equals(localName)) {
			return this.hPercent = new HPercent();
		}
		if ("rotY".equals(localName)) {
			return this.rotY = new RotationY();
		}
		if ("depthPercent".equals(localName)) {
			return this.depthPercent = new DepthPercent();
		}
		// rAngAx is the only child here parsed as a BooleanElement; every other child has its own
		// type.
		if ("rAngAx".equals(localName)) {
			return this.rAngAx = new BooleanElement();
		}
		if ("perspective".equals(localName)) {
			return this.perspective = new Perspective();
		}
		if ("extLst".equals(localName)) {
			return this.extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_View3D' sholdn't have child element '" + localName + "'!");
	}
}
