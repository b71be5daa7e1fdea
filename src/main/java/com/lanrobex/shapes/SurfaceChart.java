/*
 * Builds a surface chart from its children. The wireframe, band-format and extension elements each
 * fill one field, and a repeat replaces the earlier one. Every ser child is appended to series and
 * every axId child to axisIds, keeping document order. No attributes are read, and unknown names
 * throw RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SurfaceChart extends ElementHandler
{
	public BooleanElement wireframe;
	public List<SurfaceSer> series;
	public BandFmts bandFormats;
	public List<UnsignedInt> axisIds;
	public ExtensionList extensionList;
	/**
	 * Both lists exist from construction, so callers see empty lists rather than null when no
	 * series or axis ids were parsed.
	 */
	public SurfaceChart() {
		this.series = new ArrayList<SurfaceSer>();
		this.axisIds = new ArrayList<UnsignedInt>();
	}
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("wireframe".equals(localName)) {
			return this.wireframe = new BooleanElement();
		}
		if ("ser".equals(localName)) {
			final SurfaceSer surfaceSer = new SurfaceSer();
			this.series.add(surfaceSer);
			return surfaceSer;
		}
		if ("bandFmts".equals(localName)) {
			return this.bandFormats = new BandFmts();
		}
		if ("axId".equals(localName)) {
			final UnsignedInt unsignedInt = new UnsignedInt();
			this.axisIds.add(unsignedInt);
			return unsignedInt;
		}
		if ("extLst".equals(localName)) {
			return this.extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_SurfaceChart' sholdn't have child element '" + localName + "'!");
	}
}
