/*
 * Holds one custom show: its required name and numeric id from the attributes, plus an optional
 * slide list and extension list created by createChild. A repeated sldLst or extLst replaces the
 * earlier one, and other child names throw a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomShow extends ElementHandler {
	/**
	 * Shares the value "custShow" with CustomShowId.tag; the parent decides which of the two
	 * classes handles the element.
	 */
	public static final String tag = "custShow";

	/**	name of custom show*/
	public static final String aName_name = "name";

	/**	ID of custom show*/
	public static final String aName_id = "id";

	/**	name of custom show*/
	public String name;

	/**	ID of custom show*/
	public long id;

	public static final String sChild_sldLst = "sldLst";

	/**	Slide List*/
	public SlideRelationshipList slideList;

	public static final String sChild_extLst = "extLst";

	/**	 Extensibility for Extension Lists*/
	public PresentationExtensionList extensionList;


	public CustomShow() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String name = attributes.getValue(aName_name);
		// Both attributes are required: a missing name makes new String throw a
		// NullPointerException, and a missing or non-numeric id throws a NumberFormatException.
		this.name = new String(name);
		String id = attributes.getValue(aName_id);
		this.id = Long.parseLong(id);
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if(sChild_sldLst.equals(elementName)) {
			SlideRelationshipList child = new SlideRelationshipList();
			this.slideList = child;
			return child;
		}

		if(sChild_extLst.equals(elementName)) {
			PresentationExtensionList child = new PresentationExtensionList();
			this.extensionList = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_CustomShow' sholdn't have child element '" + elementName + "'!");
	}
}
