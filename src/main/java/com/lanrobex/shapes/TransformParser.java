/*
 * Builds a Transform from an xfrm element. onStart reads rot, flipH and flipV, and the off and ext
 * children are parsed by their own handlers and stored through the accept methods. onClose reports
 * the transform, so the children are in place before the listener sees it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.shapes.ExtentHandler.ExtentListener;
import com.lanrobex.shapes.OffsetHandler.OffsetListener;

public final class TransformParser extends WordElementHandler implements OffsetListener, ExtentListener {

	public TransformParser(TransformListener listener) {
		super(-1000, "xfrm");
		this.listener = listener;
		
		this.transform = new Transform();
		this.transform.setName("xfrm");
	}

	private Transform transform;
	
	private TransformListener listener;

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		
		listener.accept(transform);
		
	}

	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException 
	{
		super.onStart(localName, attributes, context);
		
		String rot = attributes.getValue("rot");
		if (rot != null)
		{
			// Long.valueOf parses rot in base ten, so rot="5400000" becomes 5400000; a non-numeric
			// value throws NumberFormatException out of onStart.
			transform.rot = Long.valueOf(rot);
		}
		
		String flipH = attributes.getValue("flipH");
		if (flipH != null)
		{
			transform.flipH = flipH;
		}
		
		String flipV = attributes.getValue("flipV");
		if (flipV != null)
		{
			transform.flipV = flipV;
		}
		
	}

	@Override
	public void startElement(XmlParserBase context, String name,
			Attributes attributes) throws SAXException
	{
        // Child names are stripped with the prefix of the namespace with id -1000, the same id
        // given to this handler and to its off and ext handlers.
        String localName = stripPrefix(name, context.findNamespaceById(-1000));

		if ("off".equals(localName))
		{
			handleStart(new OffsetHandler(this, -1000, "off"), context, name, attributes);
		}
		else if ("ext".equals(localName))
		{
			handleStart(new ExtentHandler(this, -1000, "ext"), context, name, attributes);
		}
		else
		{
			context.skipElement();
		}
		
	}

	@Override
	public void accept(Offset offset)
	{
		// A repeated off or ext child replaces the earlier value, so the last one wins.
		transform.off = offset;
	}

	@Override
	public void accept(Extent extent)
	{
		transform.ext = extent;
	}

	public static interface TransformListener {
		
		void accept(Transform transform);
		
	}
}
