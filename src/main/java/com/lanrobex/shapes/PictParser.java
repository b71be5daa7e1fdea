/*
 * Dispatches the children of a pict element to per-shape handlers. startElement strips the prefix
 * of the namespace registered as -5 from each child's name, creates a new handler for the
 * recognised kind with the stored parent, listener and embedded flag, and starts it. Unrecognised
 * children are skipped. shapetype is the only kind whose handler is built from parent alone.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictParser extends NamedElementHandler
{
    /**
     * A null constructor argument leaves the matching field null, and that null is then passed to
     * every shape handler created below.
     */
    protected ParseListener parent;
    protected ParserListener listener;
    /**
     * Set from the fromDocx argument and passed to every shape handler except ShapeTypeParser.
     */
    protected boolean embedded = false;


	public PictParser(
            ParseListener parent,
			ParserListener listener,
            boolean fromDocx)
    {
        super("pict");
        // parent and listener are each stored when non-null.
        if (listener != null)
        {
            this.listener = listener;
        }
        if (parent != null)
        {
            this.parent = parent;
        }
        this.embedded=fromDocx;

    }
	
	@Override
    public final void onClose(XmlParserBase context) throws XmlParseException
	{
        super.onClose(context);
	}

	@Override
    public final void onStart(
            String name,
			Attributes attributes,
			XmlParserBase context) throws XmlParseException
	{
        super.onStart(name, attributes, context);
	}

	@Override
    public final void startElement(
            XmlParserBase context,
            String name,
            Attributes attributes)
	throws SAXException {
		// Matching uses the stripped local name, while handleStart still receives the original
		// qualified name.
		String localName = stripPrefix(name, context.findNamespaceById(-5));
        if (localName.compareTo("arc") == 0)
        {
			// A new handler object is made for each child element, so no handler instance is
			// reused between siblings.
			handleStart(new ArcElement(parent, listener, embedded), context, name, attributes);
		}
		else if (localName.compareTo("curve") == 0)
		{
			handleStart(new CurveElement(parent, listener, embedded), context, name, attributes);
		}
		else if (localName.compareTo("group") == 0)
		{
			handleStart(new GroupHandler(parent, listener, embedded), context, name, attributes);
		}
		else if (localName.compareTo("image") == 0)
		{
			handleStart(new ShapeElement(parent, listener, embedded), context, name, attributes);
		}
		else if (localName.compareTo("line") == 0)
		{
			handleStart(new VmlLine(parent, listener, embedded), context, name, attributes);
		}
		else if (localName.compareTo("oval") == 0)
		{
			handleStart(new VmlOval(parent, listener, embedded), context, name, attributes);
		}
		else if (localName.compareTo("polyline") == 0)
		{
			handleStart(new VmlPolyline(parent, listener, embedded), context, name, attributes);
		}
		else if (localName.compareTo("rect") == 0)
		{
			handleStart(new RectHandler(parent, listener, embedded), context, name, attributes);
		}
		else if (localName.compareTo("roundrect") == 0)
		{
			handleStart(new RoundRectHandler(parent, listener, embedded), context, name, attributes);
		}
		else if (localName.compareTo("shape") == 0)
		{
			handleStart(new VmlShapeParser(parent, listener, embedded), context, name, attributes);
		}
		else if (localName.compareTo("shapetype") == 0)
		{
			handleStart(new ShapeTypeParser(parent), context, name, attributes);
		}
		else
		{
			// Only eleven kinds are recognised: arc, curve, group, image, line, oval, polyline,
			// rect, roundrect, shape and shapetype. Any other child of pict is skipped.
			context.skipElement();
		}
	}

}
