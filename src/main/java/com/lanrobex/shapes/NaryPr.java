package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Properties of an n-ary operator (CT_NaryPr).
 */
public final class NaryPr extends ElementHandler
{
	/**
	 * Character used for this operator (chr).
	 */
	public CharElement chr;

	/**
	 * Placement of the limits of this operator (limLoc).
	 */
	public LimitLocationType limLoc;

	/**
	 * Grow flag of this operator (grow).
	 */
	public OnOffValue grow;

	/**
	 * Whether the lower limit is hidden (subHide).
	 */
	public OnOffValue subHide;

	/**
	 * Whether the upper limit is hidden (supHide).
	 */
	public OnOffValue supHide;

	/**
	 * Control properties used to format this content (ctrlPr).
	 */
	public ControlPr ctrlPr;

	@Override
	public final void readAttributes(Attributes ats) throws SAXException
	{
	}

	/**
	 * A repeated child replaces the earlier one. grow, subHide and supHide share OnOffValue and
	 * are told apart only by element name.
	 */
	@Override
	public final ElementHandler createChild(String namespaceURI, String localName)
	{
		if ("chr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			chr = new CharElement();
			return chr;
		}
		else if ("limLoc".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			limLoc = new LimitLocationType();
			return limLoc;
		}
		else if ("grow".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			grow = new OnOffValue();
			return grow;
		}
		else if ("subHide".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			subHide = new OnOffValue();
			return subHide;
		}
		else if ("supHide".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			supHide = new OnOffValue();
			return supHide;
		}
		else if ("ctrlPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			ctrlPr = new ControlPr();
			return ctrlPr;
		}
		// Unknown names, or these names outside the math namespace, throw an unchecked exception.
		throw new RuntimeException("Element 'CT_NaryPr' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		return createChild(null, localName);
	}
}
