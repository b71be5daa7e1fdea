/*
 * Picks the underline fill from whichever fill child the element contains, creating the handler
 * for that fill kind and keeping it in a field of its own.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextUnderlineFillGroupWrapper extends ElementHandler
{

	/**
	 * Each child sets only its own field, so several fields can be non-null if several children
	 * appear, and a repeated child replaces the earlier handler.
	 */
	public NoFill noFill;
	public ColorChoiceElement solidFill;
	public GradientFill gradFill;
	public BlipFill blipFill;
	public PatternFill pattFill;
	public GroupFill grpFill;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if ("noFill".equals(localName))
		{
			this.noFill = new NoFill();
			return this.noFill;
		}
		else if ("solidFill".equals(localName))
		{
			// solidFill is parsed by ColorChoiceElement, the same handler type that
			// TextParagraphProperties uses for bullet colour.
			this.solidFill = new ColorChoiceElement();
			return this.solidFill;
		}
		else if ("gradFill".equals(localName))
		{
			this.gradFill = new GradientFill();
			return this.gradFill;
		}
		else if ("blipFill".equals(localName))
		{
			this.blipFill = new BlipFill();
			return this.blipFill;
		}
		else if ("pattFill".equals(localName))
		{
			this.pattFill = new PatternFill();
			return this.pattFill;
		}
		else if ("grpFill".equals(localName))
		{
			this.grpFill = new GroupFill();
			return this.grpFill;
		}
		else
		{
			// Any other child throws, naming its local name.
			throw new RuntimeException("Element 'CT_TextUnderlineFillGroupWrapper' sholdn't have child element '" + localName + "'!");
		}
	}
}
