/*
 * Copies the tx, ty, sx, sy, flip and algn attributes of a tile element into a TileProperties and
 * reports it to the listener from onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class TileParser extends WordElementHandler {

	public TileParser(TileListener listener) {
		// Passes id -1000 to the base handler along with the name, as TransformParser does.
		super(-1000, "tile");
		this.listener = listener;
		
		this.tile = new TileProperties();
		this.tile.setName("tile");
	}

	private TileProperties tile;
	
	private TileListener listener;

	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException 
	{
		super.onStart(localName, attributes, context);
		
		// Attributes are read by their plain names with no namespace prefix. Each value is stored
		// as an unchecked string, so tx="abc" is kept as is, and missing attributes leave their
		// fields as built.
		String tx = attributes.getValue("tx");
		if (tx != null)
		{
			tile.offsetX = tx;
		}
		
		String ty = attributes.getValue("ty");
		if (ty != null)
		{
			tile.offsetY = ty;
		}
		
		String sx = attributes.getValue("sx");
		if (sx != null)
		{
			tile.scaleX = sx;
		}
		
		String sy = attributes.getValue("sy");
		if (sy != null)
		{
			tile.scaleY = sy;
		}
		
		String flip = attributes.getValue("flip");
		if (flip != null)
		{
			tile.flip = flip;
		}
		
		String algn = attributes.getValue("algn");
		if (algn != null)
		{
			tile.alignment = algn;
		}
		
		listener.accept(tile);
	}

	public static interface TileListener 
	{
		void accept(TileProperties tileProperties);
	}
}
