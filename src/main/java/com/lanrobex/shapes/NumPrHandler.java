/*
 * Builds a NumPr node from a numPr element. Its ilvl, numId, numberingChange and ins children go
 * to parsers that call back into the accept methods, and each callback appends the result as a
 * child. The node is reported only when the element closes, after all children are in place.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumPrHandler extends WordElementHandler implements ValueElement.ValueListener, RevisionMarkParser.RevisionMarkListener, NumberingChangeParser.NumberingChangeListener
{
	public final void onClose(XmlParserBase paramParseContext)
			throws XmlParseException
	{
		super.onClose(paramParseContext);
		// Reporting at close rather than at start lets the listener see every child appended by
		// the callbacks.
		this.listener.accept(this.numPr);
	}
	
	  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
			    throws XmlParseException
			  {
			    // Nothing beyond the superclass happens here, and no attributes of numPr itself
			    // are read.
			    super.onStart(paramString, paramAttributes, paramParseContext);
			  }
	
	  public final void startElement(XmlParserBase paramParseContext, String paramString, Attributes paramAttributes)
			    throws SAXException
			  {
			    String str = resolveName(paramString, paramParseContext);
			    if ("ilvl".equals(str))
			    {
			      // ilvl and numId both use ValueElement and differ only in the name passed to it.
			      handleStart(new ValueElement(this, "ilvl"), paramParseContext, paramString, paramAttributes);
			      return;
			    }
			    if ("numId".equals(str))
			    {
			      handleStart(new ValueElement(this, "numId"), paramParseContext, paramString, paramAttributes);
			      return;
			    }
			    if ("numberingChange".equals(str))
			    {
			      handleStart(new NumberingChangeParser(this), paramParseContext, paramString, paramAttributes);
			      return;
			    }
			    if ("ins".equals(str))
			    {
			      // Inside numPr, ins is read by RevisionMarkParser as a revision mark. In
			      // hyperlink content, by contrast, ins goes to RevisionContainerParser.
			      handleStart(new RevisionMarkParser(this, "ins"), paramParseContext, paramString, paramAttributes);
			      return;
			    }
			    // Other children go to skipElement and add nothing to the node.
			    paramParseContext.skipElement();
			  }

	/**
	 * Children are appended in arrival order, so an ilvl written after numId stays after it.
	 */
	public final void accept(DecimalNumberNode paramTableWidthValue)
	{
		this.numPr.addChild(paramTableWidthValue);
	}

	public final void accept(RevisionMark paramRevisionMark)
	{
		this.numPr.addChild(paramRevisionMark);
	}

	public final void accept(NumberingChange paramNumberingChange)
	{
		this.numPr.addChild(paramNumberingChange);
	}

	private NumPr numPr;
	private Listener listener;

	public NumPrHandler(Listener listener)
	{
		super("numPr");
		this.listener = listener;
		this.numPr = new NumPr();
		this.numPr.setName("numPr");
	}

	public static abstract interface Listener
	{
		public abstract void accept(NumPr paramNumPr);
	}
}
