/*
 * Turns the first and other attributes of paperSrc into numbers on a PaperSourceNode and reports
 * the node to the listener at the end of onStart.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Reads paperSrc into a PaperSourceNode object. Both first and other are parsed as long values and
 * wrapped in BigInteger.
 */
public final class PaperSrcParser extends WordElementHandler
{

	public interface PaperSrcListener
	{
		public void acceptPaperSrcProps(PaperSourceNode props);
	}

	private PaperSrcListener listener;
	private PaperSourceNode props;

	public PaperSrcParser(PaperSrcListener listener)
	{
		super("paperSrc");
		this.listener = listener;
		this.props = new PaperSourceNode();
		this.props.setName("paperSrc");
	}

	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		super.onStart(uri, atts, docparser);

		String val;
		ElementInfo el = docparser.findNamespaceById(-1);
		String namespace = el.prefix;
		if ((val = atts.getValue(namespace + "first")) != null)
		{
			// Example: first="7" becomes BigInteger 7, so the accepted range is that of long. Text
			// that Long.parseLong rejects, such as "7a", throws NumberFormatException out of
			// onStart before the listener runs.
			props.first = BigInteger.valueOf(Long.parseLong(val));
		}
		if ((val = atts.getValue(namespace + "other")) != null)
		{
			props.other = BigInteger.valueOf(Long.parseLong(val));
		}

		listener.acceptPaperSrcProps(props);
	}
}
