/*
 * Parses the attributes of a childless move-range start element: a numeric id, optional
 * displacement text and column bounds, then name and author text and a date handed to
 * DateTimeValue. Any child element triggers a RuntimeException.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MoveBookmark extends ElementHandler {

	public BigInteger id;
	public String displacedByCustomXml;
	public BigInteger colFirst;
	public BigInteger colLast;
	public String name;
	public String author;
	public Date date;
	
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		this.id = BigInteger.valueOf(Long.parseLong(typeVal));
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml")) != null) {
			this.displacedByCustomXml = new String(typeVal);
		}
		// The column bounds are independent optionals, so colFirst may be set while colLast stays
		// null, or the reverse.
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst")) != null) {
			this.colFirst = BigInteger.valueOf(Long.parseLong(typeVal));
		}
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast")) != null) {
			this.colLast = BigInteger.valueOf(Long.parseLong(typeVal));
		}
		// name and author are read as required: a missing attribute gives null from getValue, and
		// the String constructor then throws NullPointerException, leaving the date unset.
		typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		this.name = new String(typeVal);
		typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		this.author = new String(typeVal);
		// The raw date text, which may be null, goes straight to DateTimeValue.parseDateTime,
		// which decides how it is interpreted.
		this.date = DateTimeValue.parseDateTime(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date"));
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_MoveBookmark' sholdn't have child element '" + localName + "'!");
	}

}
