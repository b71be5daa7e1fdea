/*
 * Assembles a stock chart from XML children. Each ser adds a LineSer and each axId adds an
 * UnsignedInt, both to lists kept in document order, while dLbls, dropLines, hiLowLines,
 * upDownBars and extLst fill single fields. Attributes are ignored, and unknown children throw a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StockChart extends ElementHandler {
	/**
         * 图表内实体的列表。
         */
	public List<LineSer>series;
	/**
	 * 图表数据标签的显示属性。
	 */
	public DataLabels dataLabels;
	/**
	 * 股票图表的主要下降线。
      
	 */
	public ChartLines dropLines;
	/**
         * 股票图表的主要垂直线 
         */
	public ChartLines hiLowLines;
	/**
         * 股票图表的涨跌柱。
         */
	public UpDownBars upDownBars;
	/**
         * 特定于这个实体轴ID值列表。
         */
	public List<UnsignedInt>axisIds;
	/**
	 * 表示这个实体支持的可扩展实体定义。这些都是应用程序特定的，并不涉及到所有的应用程序
	 */
	public ExtensionList extensionList;
	
	{
		// Both lists are created with the object, so they are empty rather than null when a chart
		// has no ser or axId children.
		series = new ArrayList<LineSer>();
		axisIds = new ArrayList<UnsignedInt>();
	};
	@Override public final void readAttributes(Attributes attributes) throws SAXException {}
	@Override public final ElementHandler createChild(String cName) {
		if("ser".equals(cName)){
			LineSer lineSer = new LineSer();
			series.add(lineSer);
			return lineSer;
		}
		if("dLbls".equals(cName)){
			dataLabels = new DataLabels();
			return dataLabels;
		}
		if("dropLines".equals(cName)){
			// dropLines and hiLowLines both use ChartLines, and the child name alone selects the
			// field.
			dropLines = new ChartLines();
			return dropLines;
		}
		if("hiLowLines".equals(cName)){
			hiLowLines = new ChartLines();
			return hiLowLines;
		}
		if("upDownBars".equals(cName)){
			upDownBars = new UpDownBars();
			return upDownBars;
		}
		if("axId".equals(cName)){
			UnsignedInt axId = new UnsignedInt();
			axisIds.add(axId);
			return axId;
		}
		
		if("extLst".equals(cName)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        } 
		throw new RuntimeException("Element 'CT_StockChart' sholdn't have child element '" + cName + "'!");
    }
}
