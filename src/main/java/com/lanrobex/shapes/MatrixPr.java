package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Properties read from an element of type CT_MPr.
 */
public final class MatrixPr extends ElementHandler
{
	/**
	 * Baseline justification (baseJc).
	 */
	public BaseJustification baseJc;
	
	/**
	 * Whether placeholders are hidden (plcHide).
	 */
	public OnOffValue plcHide;
	
	/**
	 * Row spacing rule (rSpRule).
	 */
	public SpacingRule rSpRule;
	
	/**
	 * Column gap rule (cGpRule).
	 */
	public SpacingRule cGpRule;
	
	/**
	 * Row spacing (rSp).
	 */
	public MathSpacingElement rSp;
	
	/**
	 * Column spacing (cSp).
	 */
	public MathSpacingElement cSp;
	
	/**
	 * Column gap (cGp).
	 */
	public MathSpacingElement cGp;
	
	/**
	 * Column properties (mcs).
	 */
	public MathControls mcs;
	
	/**
	 * Control properties used to format this content (ctrlPr).
	 */
	public ControlPr ctrlPr;

	@Override
	public final void readAttributes(Attributes ats) throws SAXException
	{
	}

	/**
	 * Each known child gets a fresh handler that is stored and returned for the parser to fill. A
	 * second occurrence of the same element replaces the earlier handler instead of adding to it.
	 */
	@Override
	public final ElementHandler createChild(String namespaceURI, String localName)
	{
		if ("baseJc".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			baseJc = new BaseJustification();
			return baseJc;
		}
		else if ("plcHide".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			plcHide = new OnOffValue();
			return plcHide;
		}
		else if ("rSpRule".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			rSpRule = new SpacingRule();
			return rSpRule;
		}
		else if ("cGpRule".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			cGpRule = new SpacingRule();
			return cGpRule;
		}
		else if ("rSp".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			// rSp, cSp and cGp share the MathSpacingElement handler type. Only the element name
			// decides which field receives it.
			rSp = new MathSpacingElement();
			return rSp;
		}
		else if ("cSp".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			cSp = new MathSpacingElement();
			return cSp;
		}
		else if ("cGp".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			cGp = new MathSpacingElement();
			return cGp;
		}
		else if ("mcs".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			mcs = new MathControls();
			return mcs;
		}
		else if ("ctrlPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			ctrlPr = new ControlPr();
			return ctrlPr;
		}
		// Any other name, or a known name outside the math namespace, throws an unchecked
		// exception.
		throw new RuntimeException("Element 'CT_MPr' sholdn't have child element '" + localName + "'!");
	}

	/**
	 * This passes a null namespace, so whether any branch matches depends on how namespaceMatches
	 * treats null.
	 */
	@Override
	public final ElementHandler createChild(String localName)
	{
		return createChild(null, localName);
	}
}
