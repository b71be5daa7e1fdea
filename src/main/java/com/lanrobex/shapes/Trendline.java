/*
 * Collects a chart trendline from up to twelve kinds of child: name, shape properties, type,
 * order, period, forward, backward, intercept, dispRSqr, dispEq, a label and an extension list.
 * Each name fills exactly one field. Absent children leave nulls, and a repeated child replaces
 * the earlier one. There are no attributes, and any other name throws RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Trendline extends ElementHandler
{
	public StringTypeElement name;
	public DmlShapeProperties shapeProperties;
	public TrendlineType trendlineType;
	public Order order;
	public Period period;
	public DoubleValue forward;
	public DoubleValue backward;
	public DoubleValue intercept;
	public BooleanElement dispRSqr;
	public BooleanElement dispEq;
	public TrendlineLbl trendlineLabel;
	public ExtensionList extensionList;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("name".equals(localName)) {
			return this.name = new StringTypeElement();
		}
		if ("spPr".equals(localName)) {
			return this.shapeProperties = new DmlShapeProperties();
		}
		if ("trendlineType".equals(localName)) {
			return this.trendlineType = new TrendlineType();
		}
		if ("order".equals(localName)) {
			return this.order = new Order();
		}
		if ("period".equals(localName)) {
			return this.period = new Period();
		}
		// forward, backward and intercept share the DoubleValue type, so only the field chosen
		// here tells them apart.
		if ("forward".equals(localName)) {
			return this.forward = new DoubleValue();
		}
		if ("backward".equals(localName)) {
			return this.backward = new DoubleValue();
		}
		if ("intercept".equals(localName)) {
			return this.intercept = new DoubleValue();
		}
		// Likewise, dispRSqr and dispEq both use BooleanElement and differ only by the field they
		// fill.
		if ("dispRSqr".equals(localName)) {
			return this.dispRSqr = new BooleanElement();
		}
		if ("dispEq".equals(localName)) {
			return this.dispEq = new BooleanElement();
		}
		if ("trendlineLbl".equals(localName)) {
			return this.trendlineLabel = new TrendlineLbl();
		}
		if ("extLst".equals(localName)) {
			return this.extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_Trendline' sholdn't have child element '" + localName + "'!");
	}
}
