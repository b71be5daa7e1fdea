/*
 * Records the parts of an n-ary operator as its children are reported. naryPr, sub, sup and e in
 * the Office math namespace each create a fresh handler, store it in its own field and return it
 * so the child's content can be read into it. A repeated child overwrites the earlier handler, so
 * each field holds only the last one, and a field whose element never appears stays null.
 * Attributes are ignored.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An n-ary operator (CT_Nary).
 */
public final class Nary extends ElementHandler
{
	/**
	 * Properties of this operator (naryPr).
	 */
	public NaryPr naryPr;
	
	/**
	 * Lower limit of this operator (sub).
	 */
	public OMathArg sub;
	
	/**
	 * Upper limit of this operator (sup).
	 */
	public OMathArg sup;
	
	/**
	 * Argument to which this operator applies (e).
	 */
	public OMathArg base;

	@Override
	public final void readAttributes(Attributes ats) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String namespaceURI, String localName)
	{
		if ("naryPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			naryPr = new NaryPr();
			return naryPr;
		}
		else if ("sub".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			sub = new OMathArg();
			return sub;
		}
		else if ("sup".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			sup = new OMathArg();
			return sup;
		}
		else if ("e".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			base = new OMathArg();
			return base;
		}
		// Any other local name, or a known name in another namespace, ends with an unchecked
		// RuntimeException rather than a SAXException.
		throw new RuntimeException("Element 'CT_Nary' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		return createChild(null, localName);
	}
}
