/*
 * Gathers tab stops: each "tab" child creates a TextTabStop, appends it to tabs in document order
 * and returns it for the parser to fill in.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextTabStopList extends ElementHandler
{

	/**
	 * Starts empty and is never replaced, so a list element with no tab children yields an empty
	 * list, not null.
	 */
	public List<TextTabStop> tabs = new ArrayList<TextTabStop>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
        if ("tab".equals(localName))
        {
        	TextTabStop textTabStop = new TextTabStop();
            this.tabs.add(textTabStop);
            return textTabStop;
        }
        else
        {
            throw new RuntimeException("Element 'CT_TextTabStopList' sholdn't have child element '" + localName + "'!");
        }
	}
}
