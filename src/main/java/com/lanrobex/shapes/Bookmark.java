/*
 * Captures a bookmark start marker's attributes: a required numeric id and name, plus optional
 * displacedByCustomXml text and first and last column numbers. Numbers go through Long.parseLong
 * and are then wrapped as BigInteger, so values outside the long range fail even though the fields
 * could hold them. Child elements are rejected.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Bookmark
public final class Bookmark extends ElementHandler {
	// attributes
	public BigInteger bookmarkId;
	public String displacedByCustomXml;
	public BigInteger firstColumn;
	public BigInteger lastColumn;
	public String bookmarkName;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String value;
		// id is required: a missing value makes Long.parseLong throw NumberFormatException, and so
		// does text such as "1.5" or "abc".
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		bookmarkId = BigInteger.valueOf(Long.parseLong(value));
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml")) != null) {
			displacedByCustomXml = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst")) != null) {
			firstColumn = BigInteger.valueOf(Long.parseLong(value));
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast")) != null) {
			lastColumn = BigInteger.valueOf(Long.parseLong(value));
		}
		// A missing name makes new String throw NullPointerException, after the numeric fields
		// have already been set.
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		bookmarkName = new String(value);
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Bookmark' sholdn't have child element '" + qName + "'!");
	}
}
