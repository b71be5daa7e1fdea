/*
 * Collects the children of a date axis element as a SAX parse encounters them. createChild is a
 * single dispatch: each recognised tag name creates the handler type for that child, saves it in
 * the matching field and returns it so the parser can read its attributes and nested elements into
 * the saved object. Every child here is single-valued, so a repeated tag replaces the earlier
 * handler, and fields for absent tags remain null. Tags outside the list throw a RuntimeException
 * naming the tag.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DateAxis extends ElementHandler {
	/**
	 * axId and crossAx are both read as UnsignedInt, each from its own tag.
	 */
	public UnsignedInt axId;
	public Scaling scaling;
	public BooleanElement delete;
	public AxPos axPos;
	public ChartLines majorGridlines;
	public ChartLines minorGridlines;
	public Title title;
	public NumberFormat numFmt;
	public TickMark majorTickMark;
	public TickMark minorTickMark;
	public TickLblPos tickLblPos;
	public DmlShapeProperties spPr;
	public TextBody txPr;
	public UnsignedInt crossAx;
	public Crosses crosses;
	/**
	 * crosses and crossesAt are separate fields; both are kept if a document supplies both tags.
	 */
	public DoubleValue crossesAt;
	public BooleanElement auto;
	public LblOffset lblOffset;
	/**
	 * Three TimeUnit fields share one handler type and are told apart only by the tag that created
	 * them: baseTimeUnit, majorTimeUnit and minorTimeUnit.
	 */
	public TimeUnit baseTimeUnit;
	/**
	 * majorUnit and minorUnit hold AxisUnit handlers, whose val attribute is parsed as a double.
	 */
	public AxisUnit majorUnit;
	public TimeUnit majorTimeUnit;
	public AxisUnit minorUnit;
	public TimeUnit minorTimeUnit;
	public ExtensionList extLst;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		if ("axId".equals(name)) {
			this.axId = new UnsignedInt();
			return this.axId;
		} else if ("scaling".equals(name)) {
			this.scaling = new Scaling();
			return this.scaling;
		} else if ("delete".equals(name)) {
			this.delete = new BooleanElement();
			return this.delete;
		} else if ("axPos".equals(name)) {
			this.axPos = new AxPos();
			return this.axPos;
		} else if ("majorGridlines".equals(name)) {
			// Major and minor gridlines use the same ChartLines type; the tag name decides which
			// field is set.
			this.majorGridlines = new ChartLines();
			return this.majorGridlines;
		} else if ("minorGridlines".equals(name)) {
			this.minorGridlines = new ChartLines();
			return this.minorGridlines;
		} else if ("title".equals(name)) {
			this.title = new Title();
			return this.title;
		} else if ("numFmt".equals(name)) {
			this.numFmt = new NumberFormat();
			return this.numFmt;
		} else if ("majorTickMark".equals(name)) {
			this.majorTickMark = new TickMark();
			return this.majorTickMark;
		} else if ("minorTickMark".equals(name)) {
			this.minorTickMark = new TickMark();
			return this.minorTickMark;
		} else if ("tickLblPos".equals(name)) {
			this.tickLblPos = new TickLblPos();
			return this.tickLblPos;
		} else if ("spPr".equals(name)) {
			this.spPr = new DmlShapeProperties();
			return this.spPr;
		} else if ("txPr".equals(name)) {
			this.txPr = new TextBody();
			return this.txPr;
		} else if ("crossAx".equals(name)) {
			this.crossAx = new UnsignedInt();
			return this.crossAx;
		} else if ("crosses".equals(name)) {
			this.crosses = new Crosses();
			return this.crosses;
		} else if ("crossesAt".equals(name)) {
			this.crossesAt = new DoubleValue();
			return this.crossesAt;
		} else if ("auto".equals(name)) {
			this.auto = new BooleanElement();
			return this.auto;
		} else if ("lblOffset".equals(name)) {
			this.lblOffset = new LblOffset();
			return this.lblOffset;
		} else if ("baseTimeUnit".equals(name)) {
			this.baseTimeUnit = new TimeUnit();
			return this.baseTimeUnit;
		} else if ("majorUnit".equals(name)) {
			this.majorUnit = new AxisUnit();
			return this.majorUnit;
		} else if ("majorTimeUnit".equals(name)) {
			this.majorTimeUnit = new TimeUnit();
			return this.majorTimeUnit;
		} else if ("minorUnit".equals(name)) {
			this.minorUnit = new AxisUnit();
			return this.minorUnit;
		} else if ("minorTimeUnit".equals(name)) {
			this.minorTimeUnit = new TimeUnit();
			return this.minorTimeUnit;
		} else if ("extLst".equals(name)) {
			this.extLst = new ExtensionList();
			return this.extLst;
		} else {
			throw new RuntimeException("Element 'CT_DateAx' sholdn't have child element '" + name + "'!");
		}
	}
}
