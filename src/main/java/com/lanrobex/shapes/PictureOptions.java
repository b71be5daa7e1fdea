/*
 * Gathers picture options from child elements: three BooleanElement flags for front, sides and
 * end, plus a PictureFormat and a PictureStackUnit. Each recognized child gets a new handler that
 * is stored in its field and returned for the parser to populate. Attributes are ignored, and
 * unknown names throw a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictureOptions extends ElementHandler {
	public BooleanElement applyToFront;
	public BooleanElement applyToSides;
	public BooleanElement applyToEnd;
	public PictureFormat pictureFormat;
	public PictureStackUnit pictureStackUnit;
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		
	}
	@Override public final ElementHandler createChild(String cName) {
		if("applyToFront".equals(cName)){
			applyToFront = new BooleanElement();
			return applyToFront;
		}
		if("applyToSides".equals(cName)){
			applyToSides = new BooleanElement();
			return applyToSides;
		}
		if("applyToEnd".equals(cName)){
			applyToEnd = new BooleanElement();
			return applyToEnd;
		}
		if("pictureFormat".equals(cName)){
			pictureFormat = new PictureFormat();
			return pictureFormat;
		}
		if("pictureStackUnit".equals(cName)){
			pictureStackUnit = new PictureStackUnit();
			return pictureStackUnit;
		}
		throw new RuntimeException("Element 'CT_PictureOptions' sholdn't have child element '" + cName + "'!");
    }
}
