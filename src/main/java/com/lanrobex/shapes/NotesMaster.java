package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Notes master content. It has no attributes, so readAttributes reads nothing.
 */
public final class NotesMaster extends ElementHandler {
	public CommonSlideData commonSlideData;

	/**	Color Scheme Mapping*/
	public ColorMapping colorMap;

	/**	Header Footer Collection*/
	public PresentationHeaderFooter headerFooter;

	/**	Notes Page Text Styles*/
	public ListStyle notesStyle;

	/**	Extension List with Modification Flag*/
	public ExtensionListModify extensionList;


	public NotesMaster() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if("cSld".equals(elementName)) {
			CommonSlideData child = new CommonSlideData();
			this.commonSlideData = child;
			return child;
		}

		if("clrMap".equals(elementName)) {
			ColorMapping child = new ColorMapping();
			this.colorMap = child;
			return child;
		}

		// PresentationHeaderFooter.tag is "hf" and ExtensionListModify.tag is "extLst". Each child is
		// single-valued, so a repeat replaces the earlier one.
		if(PresentationHeaderFooter.tag.equals(elementName)) {
			PresentationHeaderFooter child = new PresentationHeaderFooter();
			this.headerFooter = child;
			return child;
		}

		if("notesStyle".equals(elementName)) {
			ListStyle child = new ListStyle();
			this.notesStyle = child;
			return child;
		}

		if(ExtensionListModify.tag.equals(elementName)) {
			ExtensionListModify child = new ExtensionListModify();
			this.extensionList = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_NotesMaster' sholdn't have child element '" + elementName + "'!");
	}
}
