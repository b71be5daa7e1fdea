/*
 * Collects one error bar definition from its child elements: direction, bar type and value type
 * each get their own handler, plus and minus are numeric data sources, and val is a single
 * DoubleValue. Each recognised tag creates a handler, stores it and returns it for the parser to
 * fill; any other tag throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ErrBars extends ElementHandler {
	public ErrDir errDir;
	public ErrBarType errBarType;
	public ErrValType errValType;
	public BooleanElement noEndCap;
	/**
	 * plus and minus are both NumDataSource, told apart only by the tag that created them.
	 */
	public NumDataSource plus;
	public NumDataSource minus;
	public DoubleValue value;
	public DmlShapeProperties spPr;
	public ExtensionList extLst;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		if ("errDir".equals(name)) {
			this.errDir = new ErrDir();
			return this.errDir;
		} else if ("errBarType".equals(name)) {
			this.errBarType = new ErrBarType();
			return this.errBarType;
		} else if ("errValType".equals(name)) {
			this.errValType = new ErrValType();
			return this.errValType;
		} else if ("noEndCap".equals(name)) {
			this.noEndCap = new BooleanElement();
			return this.noEndCap;
		} else if ("plus".equals(name)) {
			this.plus = new NumDataSource();
			return this.plus;
		} else if ("minus".equals(name)) {
			this.minus = new NumDataSource();
			return this.minus;
		} else if ("val".equals(name)) {
			// The val child is stored in the field named value.
			this.value = new DoubleValue();
			return this.value;
		} else if ("spPr".equals(name)) {
			this.spPr = new DmlShapeProperties();
			return this.spPr;
		} else if ("extLst".equals(name)) {
			this.extLst = new ExtensionList();
			return this.extLst;
		} else {
			throw new RuntimeException("Element 'CT_ErrBars' sholdn't have child element '" + name + "'!");
		}
	}
}
