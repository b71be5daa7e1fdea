package com.lanrobex.shapes;

/**
 * Outcome of reading an XML part: no error, an element a reader refused, or badly nested XML.
 */
public enum ParseError {
	ErrNone, EBadTag, EBadXml
}
