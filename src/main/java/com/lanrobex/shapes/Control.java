/*
 * Reads a control element's attributes into typed fields and accepts only an extLst child, which
 * is kept in extensionList. When an optional attribute is absent its field keeps its default:
 * showAsIcon stays false, name and relId stay null, and imageWidth and imageHeight stay 0.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Control extends ElementHandler {
	public static final String tag = "control";

	/**	Shape Id*/
	public static final String aName_shapeId = "spid";

	/**	 String name for control*/
	public static final String aName_name = "name";

	/**	Show as Icon*/
	public static final String aName_showAsIcon = "showAsIcon";

	public static final String aName_imageWidth = "imgW";

	public static final String aName_imageHeight = "imgH";

	/**	Shape Id*/
	public String shapeId;

	/**	 String name for control*/
	public String name;

	/**	Show as Icon*/
	public boolean showAsIcon;

	public String relId;

	public int imageWidth;

	public int imageHeight;

	public static final String sChild_extLst = "extLst";

	/**	Extension List*/
	public PresentationExtensionList extensionList;


	public Control() {
		super();
		this.showAsIcon = false;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// spid is required: when it is missing, getValue returns null and new String(null) throws
		// a NullPointerException.
		String shapeId = attributes.getValue(aName_shapeId);
		this.shapeId = new String(shapeId);
		String name = attributes.getValue(aName_name);
		if(name != null) {
			this.name = new String(name);
		}
		String showAsIcon = attributes.getValue(aName_showAsIcon);
		if(showAsIcon != null) {
			// The flag is true for "true" in any case or for "1"; "0", "false" and any other value
			// give false.
			this.showAsIcon = Boolean.parseBoolean(showAsIcon) || "1".equals(showAsIcon);
		}
		// The relationship id is looked up by namespace URI and local name, so it does not depend
		// on the prefix the document uses.
		String relId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		if(relId != null) {
			this.relId = new String(relId);
		}
		String imageWidth = attributes.getValue(aName_imageWidth);
		if(imageWidth != null) {
			// A non-numeric imgW or imgH throws NumberFormatException out of readAttributes.
			this.imageWidth = Integer.parseInt(imageWidth);
		}
		String imageHeight = attributes.getValue(aName_imageHeight);
		if(imageHeight != null) {
			this.imageHeight = Integer.parseInt(imageHeight);
		}
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if(sChild_extLst.equals(elementName)) {
			PresentationExtensionList child = new PresentationExtensionList();
			this.extensionList = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_Control' sholdn't have child element '" + elementName + "'!");
	}
}
