/*
 * Receives the children of a 3D bar chart element during a SAX parse. Single-valued children such
 * as barDir, grouping or gapDepth each get a field that a repeated tag overwrites, while ser and
 * axId children accumulate in lists in document order. Each handler is created, stored and then
 * returned so the parser fills the stored object; an unknown tag throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Bar3DChart extends ElementHandler {
	public BarDir barDir;
	public BarGrouping grouping;
	public BooleanElement varyColors;
	/**
	 * Starts empty, so a chart with no ser tags yields an empty list rather than null.
	 */
	public List<BarSeries> series = new ArrayList<BarSeries>();
	public DataLabels dLbls;
	public GapAmount gapWidth;
	/**
	 * gapWidth and gapDepth share the GapAmount handler type but land in separate fields.
	 */
	public GapAmount gapDepth;
	public BarShapeElement shape;
	public List<UnsignedInt> axIds = new ArrayList<UnsignedInt>();
	public ExtensionList extLst;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		if ("barDir".equals(name)) {
			this.barDir = new BarDir();
			return this.barDir;
		} else if ("grouping".equals(name)) {
			this.grouping = new BarGrouping();
			return this.grouping;
		} else if ("varyColors".equals(name)) {
			this.varyColors = new BooleanElement();
			return this.varyColors;
		} else if ("ser".equals(name)) {
			final BarSeries ser = new BarSeries();
			this.series.add(ser);
			return ser;
		} else if ("dLbls".equals(name)) {
			this.dLbls = new DataLabels();
			return this.dLbls;
		} else if ("gapWidth".equals(name)) {
			this.gapWidth = new GapAmount();
			return this.gapWidth;
		} else if ("gapDepth".equals(name)) {
			this.gapDepth = new GapAmount();
			return this.gapDepth;
		} else if ("shape".equals(name)) {
			this.shape = new BarShapeElement();
			return this.shape;
		} else if ("axId".equals(name)) {
			final UnsignedInt axId = new UnsignedInt();
			this.axIds.add(axId);
			return axId;
		} else if ("extLst".equals(name)) {
			this.extLst = new ExtensionList();
			return this.extLst;
		} else {
			throw new RuntimeException("Element 'CT_Bar3DChart' sholdn't have child element '" + name + "'!");
		}
	}
}
