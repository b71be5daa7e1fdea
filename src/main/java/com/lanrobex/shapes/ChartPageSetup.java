/*
 * Captures a chart's page setup from the attributes of one XML element. Defaults are set in the
 * instance initializer, and each field is overwritten only when its unqualified attribute is
 * present. The element takes no children, so any child name raises a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartPageSetup extends ElementHandler {
	/**
         * 这个定义了指定给纸张大小公约的数量。
         */
	public long paperSize;
	/**
         * 在图表页面上使用的第一页面编号。
         */
	public long firstPageNumber;
	/**
         * 这个属性定义了图表的打印对齐方式。
         */
	public String orientation;
	/**
         * 图表没有任何颜色信息，它被打印时是否应该打印为黑色和白色。
         */
	public boolean blackAndWhite;
	/**
         * 草稿的图表应该用大大降低输出质量的任何打印机。
         */
	public boolean draft;
	/**
         * 是否使用firstPageNumber作为起始页码。
         */
	public boolean useFirstPageNumber;
	/**
         * 横向分辨率的图表打印。
         */
	public int horizontalDpi;
	/**
         * 纵向分辨率的图表打印。
         */
	public int verticalDpi;
	/**
         * 需要生成的数目。
         */
	public long copies;
	{
		// Defaults used for any missing attribute: paper size 1, first page 1, "default"
		// orientation, all three flags off, 600 by 600 dpi and one copy.
		paperSize = 1;
		firstPageNumber = 1;
		orientation = "default";
		blackAndWhite = false;
		draft = false;
		useFirstPageNumber = false;
		horizontalDpi = 600;
		verticalDpi = 600;
		copies = 1;
	};
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		String _paperSize =attributes.getValue("", "paperSize");
		if(null!=_paperSize) {
			// A value that is not a decimal long, such as "A4", throws NumberFormatException out
			// of this method; the other numeric attributes behave the same way.
			paperSize = Long.parseLong(_paperSize);
		}
		String _firstPageNumber =attributes.getValue("", "firstPageNumber");
		if(null!=_firstPageNumber) {
			firstPageNumber = Long.parseLong(_firstPageNumber);
		}
		String _orientation =attributes.getValue("", "orientation");
		if(null!=_orientation) {
			orientation = new String(_orientation);
		}
		String _blackAndWhite =attributes.getValue("", "blackAndWhite");
		if(null!=_blackAndWhite) {
			// Accepts "true" in any letter case or "1" as true; any other text, including "0" or
			// "yes", sets false. The same test is used for draft and useFirstPageNumber.
			blackAndWhite = Boolean.parseBoolean(_blackAndWhite) || "1".equals(_blackAndWhite) ;
		}
		String _draft =attributes.getValue("", "draft");
		if(null!=_draft) {
			draft = Boolean.parseBoolean(_draft) || "1".equals(_draft) ;
		}
		String _useFirstPageNumber =attributes.getValue("", "useFirstPageNumber");
		if(null!=_useFirstPageNumber) {
			useFirstPageNumber = Boolean.parseBoolean(_useFirstPageNumber) || "1".equals(_useFirstPageNumber) ;
		}
		String _horizontalDpi =attributes.getValue("", "horizontalDpi");
		if(null!=_horizontalDpi) {
			horizontalDpi = Integer.parseInt(_horizontalDpi);
		}
		String _verticalDpi =attributes.getValue("", "verticalDpi");
		if(null!=_verticalDpi) {
			verticalDpi = Integer.parseInt(_verticalDpi);
		}
		String _copies =attributes.getValue("", "copies");
		if(null!=_copies) {
			copies = Long.parseLong(_copies);
		}
	} @Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_PageSetup' sholdn't have child element '" + cName + "'!");
    }
}
