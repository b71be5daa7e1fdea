package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses pattFill into PatternFillNode: the prst attribute plus foreground and background colour
 * children.
 */
public final class PattFillParser extends WordElementHandler implements ColorChoiceParser.ColorListener
{
	
	public interface PattFillListener
	{
		public void acceptPattFillProps(PatternFillNode props);
	}
	
	private PattFillListener listener;
	private PatternFillNode props;
	
	public PattFillParser(PattFillListener listener)
	{
		// The -1000 namespace id must match the one used when resolving child names.
		super(-1000, "pattFill");
		this.listener = listener;
		this.props = new PatternFillNode();
		this.props.setName("pattFill");
	}
	
	@Override
	public void onClose(XmlParserBase docparser) throws XmlParseException
	{
		super.onClose(docparser);
		listener.acceptPattFillProps(props);
	}
	
	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		super.onStart(uri, atts, docparser);

		String val;
		// prst is read by its bare attribute name with no namespace prefix. When it is absent the
		// field keeps its default.
		if ((val = atts.getValue("prst")) != null)
		{
			props.prst = val;
		}
	}

	@Override
	public void startElement(XmlParserBase docparser, String uri, Attributes atts) throws SAXException
	{
		String name = stripPrefix(uri, docparser.findNamespaceById(-1000));
		
		if("fgClr".equals(name))
		{
			// fgClr and bgClr share ColorChoiceParser. Only the name given here separates the two
			// colours, and both come back through the same accept.
			handleStart(new ColorChoiceParser(this, "fgClr"), docparser, uri, atts);
		}
		else if ("bgClr".equals(name))
		{
			handleStart(new ColorChoiceParser(this, "bgClr"), docparser, uri, atts);
		}
		else
		{
			// Other children are skipped, so unknown elements inside pattFill do not stop the
			// parse.
			docparser.skipElement();
		}
	}
	

	@Override
	public void accept(ColorChoiceNode color)
	{
		props.addChild(color);
	}

}
