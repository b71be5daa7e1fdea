/*
 * Receives the children of a doughnut chart element: varyColors, data labels, first slice angle,
 * hole size and an extension list go into single fields, while each ser tag appends a new
 * PieSeries to the series list in document order. Every handler is stored before it is returned so
 * the parser fills the kept object; unknown tags throw a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DoughnutChart extends ElementHandler {
	public BooleanElement varyColors;
	public List<PieSeries> series = new ArrayList<PieSeries>();
	public DataLabels dLbls;
	public FirstSliceAng firstSliceAng;
	public HoleSize holeSize;
	public ExtensionList extLst;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		if ("varyColors".equals(name)) {
			this.varyColors = new BooleanElement();
			return this.varyColors;
		} else if ("ser".equals(name)) {
			final PieSeries ser = new PieSeries();
			this.series.add(ser);
			return ser;
		} else if ("dLbls".equals(name)) {
			this.dLbls = new DataLabels();
			return this.dLbls;
		} else if ("firstSliceAng".equals(name)) {
			// A repeated firstSliceAng or holeSize tag replaces the earlier handler.
			this.firstSliceAng = new FirstSliceAng();
			return this.firstSliceAng;
		} else if ("holeSize".equals(name)) {
			this.holeSize = new HoleSize();
			return this.holeSize;
		} else if ("extLst".equals(name)) {
			this.extLst = new ExtensionList();
			return this.extLst;
		} else {
			throw new RuntimeException("Element 'CT_DoughnutChart' sholdn't have child element '" + name + "'!");
		}
	}
}
