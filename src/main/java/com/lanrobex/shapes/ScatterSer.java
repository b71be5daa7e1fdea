/*
 * Builds one scatter chart series from its XML children. Single-valued children (idx, order, tx,
 * spPr, marker, dLbls, xVal, yVal, smooth and extLst) each create a new handler stored in a field,
 * and a repeat replaces the earlier one. The repeatable children dPt, trendline and errBars are
 * appended to lists in document order. Each created handler is returned so the parser can fill it.
 * Attributes are ignored, and unknown names throw a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ScatterSer extends ElementHandler{
	public UnsignedInt idx;
	/**
         * 实体序列值,这两个元素表示各自列出的顺序。
         */
	public UnsignedInt order;
	public SerTx tx;
	public DmlShapeProperties shapeProperties;
	public Marker marker;
	public List<DataPointElement> dataPoints;
	public DataLabels dataLabels;
	public List<Trendline> trendlines;
	/**
	 * 错误条形图用于系列数据。
	 */
	public List<ErrBars> errorBars;
	/**
         * x值序列
         */
	public AxDataSource xVal;
	/**
         * y值序列
         */
	public NumDataSource yVal;
	/**
         * 散点图表中值是光滑曲线在一行，或不在一行
         */
	public BooleanElement smooth;
	/**
         * 表示这个实体支持的可扩展实体定义。这些都是应用程序特定的，并不涉及到所有的应用程序
         */
	public ExtensionList extensionList;
	
	{
		// All three lists start empty, so a series without data points, trend lines or error bars
		// still exposes usable lists.
		dataPoints = new ArrayList<DataPointElement>();
		trendlines = new ArrayList<Trendline>();
		errorBars = new ArrayList<ErrBars>();
	};
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
	} @Override public final ElementHandler createChild(String cName) {
		if("idx".equals(cName)){
			idx = new UnsignedInt();
			return idx;
		}
		if("order".equals(cName)){
			order = new UnsignedInt();
			return order;
		}
		if("tx".equals(cName)){
			tx = new SerTx();
			return tx;
		}
		if("spPr".equals(cName)){
			shapeProperties = new DmlShapeProperties();
			return shapeProperties;
		}
		if("marker".equals(cName)){
			marker = new Marker();
			return marker;
		}
		if("dPt".equals(cName)){
			DataPointElement dataPoint = new DataPointElement();
			dataPoints.add(dataPoint);
			return dataPoint;
		}
		if("dLbls".equals(cName)){
			dataLabels = new DataLabels();
			return dataLabels;
		}
		if("trendline".equals(cName)){
			Trendline trendline = new Trendline();
			trendlines.add(trendline);
			return trendline;
		}
		if("errBars".equals(cName)){
			ErrBars errBars = new ErrBars();
			errorBars.add(errBars);
			return errBars;
		}
		// X values use an AxDataSource while y values use a NumDataSource, so the two value sets
		// are filled by different handler types.
		if("xVal".equals(cName)){
			xVal = new AxDataSource();
			return xVal;
		}
		if("yVal".equals(cName)){
			yVal = new NumDataSource();
			return yVal;
		}
		if("smooth".equals(cName)){
			smooth = new BooleanElement();
			return smooth;
		}
		if("extLst".equals(cName)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        } 
		throw new RuntimeException("Element 'CT_ScatterSer' sholdn't have child element '" + cName + "'!");
    }
}
