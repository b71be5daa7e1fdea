/*
 * Builds a PathProps node named path from one element. Its unprefixed path attribute is read at
 * start, and each fillToRect child is parsed by a BoundsParser that reports back through
 * deliverBounds. The node goes to the listener only when the element closes, after its children
 * have been added.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FillPathParser extends WordElementHandler implements BoundsParser.BoundsListener
{
	
	public interface FillPathListener
	{
		public void acceptPathProps(PathProps props);
	}
	
	private FillPathListener listener;
	private PathProps props;
	
	public FillPathParser(FillPathListener listener)
	{
		super(-1000, "path");
		this.listener = listener;
		this.props = new PathProps();
		this.props.setName("path");
	}
	
	@Override
	public void onClose(XmlParserBase docparser) throws XmlParseException
	{
		super.onClose(docparser);
		listener.acceptPathProps(props);
	}
	
	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		super.onStart(uri, atts, docparser);

		String val;
		if ((val = atts.getValue("path")) != null)
		{
			props.pathType = val;
		}
	}

	@Override
	public void startElement(XmlParserBase docparser, String uri, Attributes atts) throws SAXException
	{
		// Child names are matched after removing the prefix of the namespace found by id -1000;
		// any other child is passed to skipElement and adds nothing.
		String name = stripPrefix(uri, docparser.findNamespaceById(-1000));
		
		if("fillToRect".equals(name))
		{
			handleStart(new BoundsParser(this, "fillToRect"), docparser, uri, atts);
		}
		else
		{
			docparser.skipElement();
		}
	}

	@Override
	public void deliverBounds(EdgeInsets bounds)
	{
		props.addChild(bounds);
	}

}
