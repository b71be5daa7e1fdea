/*
 * Builds one bar chart series from its child elements during a SAX parse. Each recognised tag
 * creates a handler, records it in the matching field or list, and returns it so the parser
 * populates the stored object. dPt and trendline children can repeat and are appended in document
 * order; all other children occupy a single field that a repeated tag overwrites. Any unrecognised
 * tag throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BarSeries extends ElementHandler {
	public UnsignedInt idx;
	public UnsignedInt order;
	public SerTx text;
	public DmlShapeProperties spPr;
	public BooleanElement invertIfNegative;
	public PictureOptions pictureOptions;
	public List<DataPointElement> dataPoints = new ArrayList<DataPointElement>();
	public DataLabels dLbls;
	public List<Trendline> trendlines = new ArrayList<Trendline>();
	public ErrBars errBars;
	/**
	 * The cat child is read as an axis data source, which may hold string or numeric references or
	 * literals.
	 */
	public AxDataSource categories;
	public NumDataSource values;
	public BarShapeElement shape;
	public ExtensionList extLst;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		if ("idx".equals(name)) {
			this.idx = new UnsignedInt();
			return this.idx;
		} else if ("order".equals(name)) {
			this.order = new UnsignedInt();
			return this.order;
		} else if ("tx".equals(name)) {
			// The tx tag is kept in the field named text.
			this.text = new SerTx();
			return this.text;
		} else if ("spPr".equals(name)) {
			this.spPr = new DmlShapeProperties();
			return this.spPr;
		} else if ("invertIfNegative".equals(name)) {
			this.invertIfNegative = new BooleanElement();
			return this.invertIfNegative;
		} else if ("pictureOptions".equals(name)) {
			this.pictureOptions = new PictureOptions();
			return this.pictureOptions;
		} else if ("dPt".equals(name)) {
			final DataPointElement dPt = new DataPointElement();
			this.dataPoints.add(dPt);
			return dPt;
		} else if ("dLbls".equals(name)) {
			this.dLbls = new DataLabels();
			return this.dLbls;
		} else if ("trendline".equals(name)) {
			final Trendline trendline = new Trendline();
			this.trendlines.add(trendline);
			return trendline;
		} else if ("errBars".equals(name)) {
			this.errBars = new ErrBars();
			return this.errBars;
		} else if ("cat".equals(name)) {
			this.categories = new AxDataSource();
			return this.categories;
		} else if ("val".equals(name)) {
			// The val child becomes a numeric data source; it is unrelated to the val attribute
			// read by value elements such as BarDir.
			this.values = new NumDataSource();
			return this.values;
		} else if ("shape".equals(name)) {
			this.shape = new BarShapeElement();
			return this.shape;
		} else if ("extLst".equals(name)) {
			this.extLst = new ExtensionList();
			return this.extLst;
		} else {
			throw new RuntimeException("Element 'CT_BarSer' sholdn't have child element '" + name + "'!");
		}
	}
}
