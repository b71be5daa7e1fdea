/*
 * Holds a 2D transform: rotation and flip flags come from attributes, and offset and extent come
 * from child elements. The chOff and chExt children are stored in separate fields. Each child
 * creates a fresh handler, so a repeated child replaces the earlier one.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Transform2D extends ElementHandler
{

	/**
	 * rot is parsed as a plain int with no unit conversion; for example, rot="5400000" stores
	 * 5400000. When rot is absent, the value stays 0.
	 */
	public int rotation = 0;
	public boolean flipHorizontal = false;
	public boolean flipVertical = false;
	public Offset offset;
	public Extent extent;
	/** The child offset and extent of a group's transform (chOff, chExt), or null. */
	public Offset childOffset;
	public Extent childExtent;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s;
		if ((s = attributes.getValue("rot")) != null)
			this.rotation = Integer.parseInt(s);
		// "1" or "true" in any case turns a flip on; any other value, or a missing attribute,
		// leaves it false.
		if ((s = attributes.getValue("flipH")) != null)
			this.flipHorizontal = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("flipV")) != null)
			this.flipVertical = Boolean.parseBoolean(s) || "1".equals(s);
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		// The same Offset and Extent handler types serve both pairs; the local name alone decides
		// which field is filled.
		if ("off".equals(localName))
		{
			this.offset = new Offset();
			return this.offset;
		}
		else if ("ext".equals(localName))
		{
			this.extent = new Extent();
			return this.extent;
		}
		else if ("chOff".equals(localName))
		{
			this.childOffset = new Offset();
			return this.childOffset;
		}
		else if ("chExt".equals(localName))
		{
			this.childExtent = new Extent();
			return this.childExtent;
		}
		else
		{
			throw new RuntimeException("Element 'CT_Transform2D' sholdn't have child element '" + localName + "'!");
		}
	}
}
