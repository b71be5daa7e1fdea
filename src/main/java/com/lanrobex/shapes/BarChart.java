/*
 * Receives the children of a 2D bar chart element as a SAX parse reaches them. Most tags map to
 * one field, replaced if the tag repeats; ser, serLines and axId may occur several times and are
 * appended to lists in the order read. Unknown tags end the parse with a RuntimeException naming
 * the tag.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BarChart extends ElementHandler {
	public BarDir barDir;
	public BarGrouping grouping;
	public BooleanElement varyColors;
	public List<BarSeries> series = new ArrayList<BarSeries>();
	public DataLabels dLbls;
	public GapAmount gapWidth;
	public Overlap overlap;
	/**
	 * Each serLines tag adds its own ChartLines handler, so the list length equals the number of
	 * serLines tags seen.
	 */
	public List<ChartLines> serLines = new ArrayList<ChartLines>();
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
			// The series is added to the list before being returned, so the parser's later calls
			// fill the object the chart keeps.
			final BarSeries ser = new BarSeries();
			this.series.add(ser);
			return ser;
		} else if ("dLbls".equals(name)) {
			this.dLbls = new DataLabels();
			return this.dLbls;
		} else if ("gapWidth".equals(name)) {
			this.gapWidth = new GapAmount();
			return this.gapWidth;
		} else if ("overlap".equals(name)) {
			this.overlap = new Overlap();
			return this.overlap;
		} else if ("serLines".equals(name)) {
			final ChartLines serLine = new ChartLines();
			this.serLines.add(serLine);
			return serLine;
		} else if ("axId".equals(name)) {
			final UnsignedInt axId = new UnsignedInt();
			this.axIds.add(axId);
			return axId;
		} else if ("extLst".equals(name)) {
			this.extLst = new ExtensionList();
			return this.extLst;
		} else {
			throw new RuntimeException("Element 'CT_BarChart' sholdn't have child element '" + name + "'!");
		}
	}
}
