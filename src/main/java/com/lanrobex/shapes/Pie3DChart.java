/*
 * Assembles a 3D pie chart from XML children. Each ser element is added as a PieSeries in document
 * order, while varyColors, dLbls and extLst each fill a single field. Attributes are ignored, and
 * any other child throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Pie3DChart extends ElementHandler {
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
	 * 表示这个实体支持的可扩展实体定义。这些都是应用程序特定的，并不涉及到所有的应用程序
	 */
	public ExtensionList extensionList;
	{
		// The list is created up front, so a chart with no ser children leaves an empty list
		// rather than null.
		series = new ArrayList<PieSeries>();
	};
	@Override public final void readAttributes(Attributes attributes) throws SAXException {}
	@Override public final ElementHandler createChild(String cName) {
		if("varyColors".equals(cName)){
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
		if("extLst".equals(cName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} 
		throw new RuntimeException("Element 'CT_Pie3DChart' sholdn't have child element '" + cName + "'!");
    }
}
