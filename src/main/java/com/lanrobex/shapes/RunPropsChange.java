/*
 * Reads a change record with a required id and author and an optional date. Its rPr child is kept
 * as a RunPropsOriginal.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RunPropsChange extends ElementHandler {

	public BigInteger id;
	public String author;
	public Date date;
	public RunPropsOriginal rPr;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String s;
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// id and author are required. A missing id makes Long.parseLong(null) throw
		// NumberFormatException, and a missing author makes new String(null) throw
		// NullPointerException.
		id = BigInteger.valueOf(Long.parseLong(s));
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		author = new String(s);
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (s != null) {
			// date is parsed only when present and otherwise stays null.
			date = DateTimeValue.parseDateTime(s);
		}		
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("rPr".equals(name)) {
			rPr = new RunPropsOriginal();
			return rPr;
		} else {
			throw new RuntimeException("Element 'CT_RPrChange' sholdn't have child element '" + name + "'!");
		}
	}

}
