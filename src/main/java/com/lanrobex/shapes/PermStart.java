/*
 * Reads the attributes of one WordprocessingML element from the main namespace into public fields.
 * The element must stay empty, because createChild throws for any child name.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PermStart extends ElementHandler {

	public String id;
	public String displacedByCustomXml;
	public String edGrp;
	public String ed;
	public BigInteger colFirst;
	public BigInteger colLast;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String s;
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// id is required: when it is missing, s is null and the String constructor throws
		// NullPointerException. Every later attribute stays null when absent.
		id = new String(s);
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml");
		if (s != null) {
			displacedByCustomXml = new String(s);
		}
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "edGrp");
		if (s != null) {
			edGrp = new String(s);
		}
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ed");
		if (s != null) {
			ed = new String(s);
		}
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst");
		if (s != null) {
			// The value is parsed through long, so "3" becomes BigInteger 3. Text outside the long
			// range, or text that is not an integer, throws NumberFormatException.
			colFirst = BigInteger.valueOf(Long.parseLong(s));
		}
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast");
		if (s != null) {
			colLast = BigInteger.valueOf(Long.parseLong(s));
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_PermStart' sholdn't have child element '" + name + "'!");
	}

}
