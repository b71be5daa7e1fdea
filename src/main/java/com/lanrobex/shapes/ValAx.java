/*
 * Builds a value axis from its child elements, with one field for each of twenty-one child names.
 * Each child handler is created and stored when its name arrives. Absent children leave the field
 * null, a repeated name replaces the earlier object, and any unlisted name throws
 * RuntimeException. No attributes are read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ValAx extends ElementHandler
{
	public UnsignedInt axId;
	public Scaling scaling;
	public BooleanElement delete;
	public AxPos axPos;
	public ChartLines majorGridlines;
	public ChartLines minorGridlines;
	public Title title;
	public NumberFormat numFormat;
	public TickMark majorTickMark;
	public TickMark minorTickMark;
	public TickLblPos tickLblPos;
	public DmlShapeProperties shapeProperties;
	public TextBody textProperties;
	public UnsignedInt crossAx;
	public Crosses crosses;
	public DoubleValue crossesAt;
	public CrossBetween crossBetween;
	public AxisUnit majorUnit;
	public AxisUnit minorUnit;
	public DispUnits dispUnits;
	public ExtensionList extensionList;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("axId".equals(localName)) {
			// axId and crossAx both parse as UnsignedInt, so they are told apart only by which
			// field is filled.
			return this.axId = new UnsignedInt();
		}
		if ("scaling".equals(localName)) {
			return this.scaling = new Scaling();
		}
		if ("delete".equals(localName)) {
			return this.delete = new BooleanElement();
		}
		if ("axPos".equals(localName)) {
			return this.axPos = new AxPos();
		}
		if ("majorGridlines".equals(localName)) {
			// majorGridlines and minorGridlines share the ChartLines type, and majorUnit and
			// minorUnit below share AxisUnit. In each pair the child name alone selects the field.
			return this.majorGridlines = new ChartLines();
		}
		if ("minorGridlines".equals(localName)) {
			return this.minorGridlines = new ChartLines();
		}
		if ("title".equals(localName)) {
			return this.title = new Title();
		}
		if ("numFmt".equals(localName)) {
			return this.numFormat = new NumberFormat();
		}
		if ("majorTickMark".equals(localName)) {
			// A TickMark whose element lacks val reads as "cross", and a TickLblPos without val
			// reads as "nextTo". So these fields hold a value once their child appears, even with
			// no attributes.
			return this.majorTickMark = new TickMark();
		}
		if ("minorTickMark".equals(localName)) {
			return this.minorTickMark = new TickMark();
		}
		if ("tickLblPos".equals(localName)) {
			return this.tickLblPos = new TickLblPos();
		}
		if ("spPr".equals(localName)) {
			return this.shapeProperties = new DmlShapeProperties();
		}
		if ("txPr".equals(localName)) {
			return this.textProperties = new TextBody();
		}
		if ("crossAx".equals(localName)) {
			return this.crossAx = new UnsignedInt();
		}
		if ("crosses".equals(localName)) {
			// crosses and crossesAt fill separate fields, so both can be set; nothing here chooses
			// between them.
			return this.crosses = new Crosses();
		}
		if ("crossesAt".equals(localName)) {
			return this.crossesAt = new DoubleValue();
		}
		if ("crossBetween".equals(localName)) {
			return this.crossBetween = new CrossBetween();
		}
		if ("majorUnit".equals(localName)) {
			return this.majorUnit = new AxisUnit();
		}
		if ("minorUnit".equals(localName)) {
			return this.minorUnit = new AxisUnit();
		}
		if ("dispUnits".equals(localName)) {
			return this.dispUnits = new DispUnits();
		}
		if ("extLst".equals(localName)) {
			return this.extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_ValAx' sholdn't have child element '" + localName + "'!");
	}
}
