/*
 * Holds the formatting children of one data point. createChild creates a handler for the child
 * name, keeps it and returns it for the caller to fill. Each child is single, so repeating a name
 * replaces the earlier handler. Unknown names throw a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DataPointElement extends ElementHandler
{

	public UnsignedInt index;
	public BooleanElement invertIfNegative;
	public Marker marker;
	public BooleanElement bubble3D;
	/**
	 * explosion uses the same unsigned integer handler as idx.
	 */
	public UnsignedInt explosion;
	public DmlShapeProperties shapeProperties;
	public PictureOptions pictureOptions;
	public ExtensionList extensions;

	/**
	 * No attributes of the data point element are kept.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("idx".equals(fullName))
		{
			index = new UnsignedInt();
			return index;
		}
		if ("invertIfNegative".equals(fullName))
		{
			invertIfNegative = new BooleanElement();
			return invertIfNegative;
		}
		if ("marker".equals(fullName))
		{
			marker = new Marker();
			return marker;
		}
		if ("bubble3D".equals(fullName))
		{
			bubble3D = new BooleanElement();
			return bubble3D;
		}
		if ("explosion".equals(fullName))
		{
			explosion = new UnsignedInt();
			return explosion;
		}
		if ("spPr".equals(fullName))
		{
			shapeProperties = new DmlShapeProperties();
			return shapeProperties;
		}
		if ("pictureOptions".equals(fullName))
		{
			pictureOptions = new PictureOptions();
			return pictureOptions;
		}
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		throw new RuntimeException("Element 'CT_DPt' sholdn't have child element '" + fullName + "'!");
	}

}
