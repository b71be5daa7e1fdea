/*
 * Turns an element's text into a java.util.Date: setText passes the text to parseDateTime and
 * stores the result in dateTime. The element reads no attributes and rejects every child.
 */
package com.lanrobex.shapes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DateTimeValue extends ElementHandler implements CharacterHandler {
	public Date dateTime;

	public static Date parseDateTime(String dateString) {
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			SimpleDateFormat localDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// For a value ending in Z, the T separator becomes a space and the trailing Z is cut
			// off, and the rest must match the seconds-only pattern. Any other value must include
			// milliseconds.
			if (dateString.endsWith("Z")) {
				dateString = dateString.replace('T', ' ');
				int index = dateString.lastIndexOf('Z');
				return localDate.parse(dateString.substring(0, index));
			}
			dateString = dateString.replace('T', ' ');
			return simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'dateTimeType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setText(String s) {
		dateTime = parseDateTime(s);
	}
}
