/*
 * Collects string data from XML children: ptCount becomes an UnsignedInt, each pt adds a StrVal to
 * the points list in document order, and extLst fills one field. Attributes are ignored, and other
 * names throw a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StrData extends ElementHandler {
	/**
         * 这个数据系列值计数选择。
         */
	public UnsignedInt ptCount;
	/**
         * 序列具体数据值,是一个List,所以是个集合
         */
	public List<StrVal> points;
	/**
         * 表示这个实体支持的可扩展实体定义。
         */
	public ExtensionList extensionList;
	
	{
		points = new ArrayList<StrVal>();	
	};
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		
	} @Override public final ElementHandler createChild(String cName) {
		if("ptCount".equals(cName)){
			ptCount = new UnsignedInt();
			return ptCount;
		}
		// Each pt creates a separate StrVal, so repeated points are kept as distinct entries.
		if("pt".equals(cName)){
			StrVal value = new StrVal();
			points.add(value);
			return value;
		}
		if("extLst".equals(cName)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        } 
		throw new RuntimeException("Element 'CT_StrData' sholdn't have child element '" + cName + "'!");
    }
}
