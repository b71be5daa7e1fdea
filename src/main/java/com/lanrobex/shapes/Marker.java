/*
 * Builds a chart marker from its XML children. symbol, size, spPr and extLst each become a new
 * handler that is stored in a field and returned to the caller for further parsing. Attributes are
 * ignored, and any other child name throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Marker extends ElementHandler {
	/**
         * 绘制的标记符号类型。
         */
	public MarkerStyle markerSymbol;
	/**
         * 标记符号的大小。
         */
	public MarkerSize size;
	/**
         * 标记的绘图属性。
         */
	public DmlShapeProperties shapeProperties;
	/**
         * 表示这个实体支持的可扩展实体定义。这些都是应用程序特定的，并不涉及到所有的应用程序。
         */
	public ExtensionList extensionList;
	@Override public final void readAttributes(Attributes p0) throws SAXException { 
	
	} 
	@Override public final ElementHandler createChild(String cName) {
		if("symbol".equals(cName)){
			markerSymbol = new MarkerStyle();
			return markerSymbol;
		}
		if("size".equals(cName)){
			// The MarkerSize handler keeps a size of 5 until its val attribute is read.
			size = new MarkerSize();
			return size;
		}
		if("spPr".equals(cName)){
			shapeProperties = new DmlShapeProperties();
			return shapeProperties;
		}
		if("extLst".equals(cName)) {
			extensionList = new ExtensionList();
            return extensionList;
        } 
		throw new RuntimeException("Element 'CT_Marker' sholdn't have child element '" + cName + "'!");
    }
}
