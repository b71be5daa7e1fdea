/*
 * Assembles a pie chart from XML children. Each ser element is added as a new PieSeries in the
 * order met, while varyColors, dLbls, firstSliceAng and extLst are stored in single fields. No
 * attributes are read, and an unrecognized child name throws a RuntimeException naming the child.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PieChart extends ElementHandler {
	/**
	 * varyColors元素表示当饼图上的每个点时是否应该在一个变异颜色中绘制。
	 */
	public BooleanElement varyColors;
	public List<PieSeries> series;
	/**
	 * 数据点标签显示属性。
	 */
	public DataLabels dataLabels;
	/**
	 * 第一个扇区的起始角度。
	 */
	public FirstSliceAng firstSliceAngle;
	/**
	 * 表示这个实体支持的可扩展实体定义。这些都是应用程序特定的，并不涉及到所有的应用程序
	 */
	public ExtensionList extensionList;
	
	{
		// The list exists before parsing starts, so it stays empty for a chart without ser
		// elements.
		series = new ArrayList<PieSeries>();
	};
	@Override public final void readAttributes(Attributes attributes) throws SAXException{
			
	} 
	@Override public final ElementHandler createChild(String cName) {
		if("varyColors".equals(cName)) {
			varyColors = new BooleanElement();
            return varyColors;
		}
		if("ser".equals(cName)){
			PieSeries pieSeries = new PieSeries();
			series.add(pieSeries);
			return pieSeries;
		}
		if("dLbls".equals(cName)){
			dataLabels = new DataLabels();
			return dataLabels;
		}
		if("firstSliceAng".equals(cName)){
			// firstSliceAng is the one child accepted here that Pie3DChart does not handle.
			firstSliceAngle = new FirstSliceAng();
			return firstSliceAngle;
		}
		if("extLst".equals(cName)) {
            extensionList = new ExtensionList();
            return extensionList;
        } 
		throw new RuntimeException("Element 'CT_PieChart' sholdn't have child element '" + cName + "'!");
    }
}
