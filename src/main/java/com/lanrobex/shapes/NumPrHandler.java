package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one NumPr node from a numPr element. Each recognised child element is parsed by its own
 * parser, which reports its result back here to be appended to the node.
 */
public final class NumPrHandler extends ContainerElementParser implements IntValueParser.IntValueParserListener, RevisionMarkParser.RevisionMarkListener, NumberingChangeParser.NumberingChangeListener
{
	/**
	 * The node goes to the listener only after super.finish, so the listener never sees a numPr
	 * whose children are still being appended.
	 */
	protected final void finish(ParseContext paramParseContext)
			throws ParseException2
	{
		super.finish(paramParseContext);
		this.listener.accept(this.numPr);
	}
	
	  public final void readAttributes(String paramString, Attributes paramAttributes, ParseContext paramParseContext)
			    throws ParseException2
			  {
			    super.readAttributes(paramString, paramAttributes, paramParseContext);
			  }
	
	  public final void startChild(ParseContext paramParseContext, String paramString, Attributes paramAttributes)
			    throws SAXException
			  {
			    String str = resolveLocalName(paramString, paramParseContext);
			    if ("ilvl".equals(str))
			    {
			      delegate(new IntValueParser(this, "ilvl"), paramParseContext, paramString, paramAttributes);
			      return;
			    }
			    if ("numId".equals(str))
			    {
			      delegate(new IntValueParser(this, "numId"), paramParseContext, paramString, paramAttributes);
			      return;
			    }
			    if ("numberingChange".equals(str))
			    {
			      delegate(new NumberingChangeParser(this), paramParseContext, paramString, paramAttributes);
			      return;
			    }
			    if ("ins".equals(str))
			    {
			      delegate(new RevisionMarkParser(this, "ins"), paramParseContext, paramString, paramAttributes);
			      return;
			    }
			    // Any other child is skipped and leaves no trace in the node.
			    paramParseContext.skipElement();
			  }

	public final void accept(TableWidthValue paramTableWidthValue)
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
