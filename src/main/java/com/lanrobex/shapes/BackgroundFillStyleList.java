/*
 * Collects background fill definitions in document order. Each recognised fill child creates a
 * handler, which is appended to the list and returned for parsing.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BackgroundFillStyleList extends ElementHandler {
	/**
	 * Entries are typed only as ElementHandler, so readers must check the runtime class to tell
	 * fill kinds apart. Duplicates are kept: two "noFill" children give two entries.
	 */
	public List<ElementHandler> fills;
	{
		fills = new ArrayList<ElementHandler>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		if ("noFill".equals(localName)) {
			NoFill nf = new NoFill();
			fills.add(nf);
			return nf;
		} else if ("solidFill".equals(localName)) {
			// A solid fill is stored as a ColorChoiceElement, not a fill-specific class.
			ColorChoiceElement sf = new ColorChoiceElement();
			fills.add(sf);
			return sf;
		} else if ("gradFill".equals(localName)) {
			GradientFill gf = new GradientFill();
			fills.add(gf);
			return gf;
		} else if ("blipFill".equals(localName)) {
			BlipFill bf = new BlipFill();
			fills.add(bf);
			return bf;
		} else if ("pattFill".equals(localName)) {
			PatternFill pf = new PatternFill();
			fills.add(pf);
			return pf;
		} else if ("grpFill".equals(localName)) {
			GroupFill gf = new GroupFill();
			fills.add(gf);
			return gf;
		} else {
			throw new RuntimeException("Element 'CT_BackgroundFillStyleList' sholdn't have child element '" + localName + "'!");
		}
	}
}
