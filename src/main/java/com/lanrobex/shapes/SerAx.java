/*
 * Builds a series axis description from XML children. Each recognized name creates a handler that
 * is stored in its field and returned for the parser to fill. Every child is single-valued, so a
 * repeated name replaces the earlier handler. Attributes are ignored, and an unrecognized child
 * throws a RuntimeException naming it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SerAx extends ElementHandler {
	/**
         * 这个序列轴的轴ID定义
         */
	public UnsignedInt axId;
	/**
	 * 轴方位定义
	 */
	public Scaling scaling;
	/**
	 * 轴删除定义
	 */
	public BooleanElement delete;
	public AxPos axPos;
	/**
	 * Major and minor gridlines share the ChartLines type, so only the child name decides which
	 * field receives the handler.
	 */
	public ChartLines majorGridlines;
	public ChartLines minorGridlines;
	public Title title;
	public NumberFormat numFmt;
	/**
	 * majorTickMark and minorTickMark likewise both become TickMark handlers.
	 */
	public TickMark majorTickMark;
	public TickMark minorTickMark;
	public TickLblPos tickLblPos;
	public DmlShapeProperties shapeProperties;
	public TextBody textProperties;
	/**
	 * crossAx holds an axis id as an UnsignedInt, the same type used for axId.
	 */
	public UnsignedInt crossAx;
	public Crosses crosses;
	public DoubleValue crossesAt;
	/**
	 * Both skip children use Skip, whose val attribute has no default and must parse as a long.
	 */
	public Skip tickLblSkip;
	public Skip tickMarkSkip;;
	public ExtensionList extensionList;
	
	@Override public final void readAttributes(Attributes p0) throws SAXException {
	} @Override public final ElementHandler createChild(String cName) {
		// Names are tested one after another with equals, so an unknown name falls through all
		// nineteen checks to the exception.
		if("axId".equals(cName)){
			axId = new UnsignedInt();
			return axId;
		}
		if("scaling".equals(cName)){
			scaling = new Scaling();
			return scaling;
		}
		if("delete".equals(cName)){
			delete = new BooleanElement();
			return delete;
		}
		if("axPos".equals(cName)){
			axPos = new AxPos();
			return axPos;
		}
		if("majorGridlines".equals(cName)){
			majorGridlines = new ChartLines();
			return majorGridlines;
		}
		if("minorGridlines".equals(cName)){
			minorGridlines = new ChartLines();
			return minorGridlines;
		}
		if("title".equals(cName)){
			title = new Title();
			return title;
		}
		if("numFmt".equals(cName)){
			numFmt = new NumberFormat();
			return numFmt;
		}
		if("majorTickMark".equals(cName)){
			majorTickMark = new TickMark();
			return majorTickMark;
		}
		if("minorTickMark".equals(cName)){
			minorTickMark = new TickMark();
			return minorTickMark;
		}
		if("tickLblPos".equals(cName)){
			tickLblPos = new TickLblPos();
			return tickLblPos;
		}
		if("spPr".equals(cName)){
			shapeProperties = new DmlShapeProperties();
			return shapeProperties;
		}
		if("txPr".equals(cName)){
			textProperties = new TextBody();
			return textProperties;
		}
		if("crossAx".equals(cName)){
			crossAx = new UnsignedInt();
			return crossAx;
		}
		if("crosses".equals(cName)){
			crosses = new Crosses();
			return crosses;
		}
		if("crossesAt".equals(cName)){
			crossesAt = new DoubleValue();
			return crossesAt;
		}
		if("tickLblSkip".equals(cName)){
			tickLblSkip = new Skip();
			return tickLblSkip;
		}
		if("tickMarkSkip".equals(cName)){
			tickMarkSkip = new Skip();
			return tickMarkSkip;
		}
		if("extLst".equals(cName)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        } 
		throw new RuntimeException("Element 'CT_SerAx' sholdn't have child element '" + cName + "'!");
    }
}
