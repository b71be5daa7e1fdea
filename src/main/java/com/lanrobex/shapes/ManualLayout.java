/*
 * Collects a manual layout description from XML child elements. Each recognized child name creates
 * a fresh handler, stores it in the matching field and returns it so the parser can fill it. No
 * attributes are read. A repeated child replaces the earlier handler, and an unknown name throws a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ManualLayout extends ElementHandler  {
	/**
         * 图表框中绘图框的位置布局目标。
         */
	public LayoutTarget layoutTarget;
	/**
         * 图表框中绘图框水平位置的配置选项。
         */
	public LayoutMode xMode;
	/**
         * 图表框中绘图框垂直位置的配置选项。
         */
	public LayoutMode yMode;
	/**
         * 图表框中绘图框宽度的配置选项。
         */
	public LayoutMode wMode;
	/**
         * 图表框中绘图框高度的配置选项。
         */
	public LayoutMode hMode;
	/**
	 * The child names x, y, w and h map to these four fields, each receiving a DoubleValue
	 * handler.
	 */
	public DoubleValue xPos;
	public DoubleValue yPos;
	public DoubleValue wSize;
	public DoubleValue hSize;
	public ExtensionList extensionList;
	
	@Override public final void readAttributes(Attributes p0) throws SAXException { 
	
	} @Override public final ElementHandler createChild(String cName) {
		if("layoutTarget".equals(cName)){
			layoutTarget = new LayoutTarget();
			return layoutTarget;
		}
		if("xMode".equals(cName)){
			xMode = new LayoutMode();
			return xMode;
		}
		if("yMode".equals(cName)){
			yMode = new LayoutMode();
			return yMode;
		}
		if("wMode".equals(cName)){
			wMode = new LayoutMode();
			return wMode;
		}
		if("hMode".equals(cName)){
			hMode = new LayoutMode();
			return hMode;
		}
		if("x".equals(cName)){
			xPos = new DoubleValue();
			return xPos;
		}
		if("y".equals(cName)){
			yPos = new DoubleValue();
			return yPos;
		}
		if("w".equals(cName)){
			wSize = new DoubleValue();
			return wSize;
		}
		if("h".equals(cName)){
			hSize = new DoubleValue();
			return hSize;
		}
		// Extension list children are kept as a single ExtensionList, so a second extLst replaces
		// the first.
		if("extLst".equals(cName)) {
			extensionList = new ExtensionList();
            return extensionList;
        } 
		throw new RuntimeException("Element 'CT_ManualLayout' sholdn't have child element '" + cName + "'!");
    }
}
