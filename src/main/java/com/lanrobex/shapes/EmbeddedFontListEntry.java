/*
 * Describes one embedded font: a font child held as BulletFont, and up to four style children
 * (regular, bold, italic and boldItalic), each read by the same EmbeddedFontDataId handler into
 * its own field. Fields stay null for styles that are absent, a repeated child replaces the
 * earlier one, and unknown names throw a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EmbeddedFontListEntry extends ElementHandler {
	public static final String tag = "embeddedFont";

	/**	Text Font*/
	public BulletFont font;

	/**	Regular Font Style Data*/
	public EmbeddedFontDataId regular;

	/**	Bold Font Style Data*/
	public EmbeddedFontDataId bold;

	/**	Italic Font Style Data*/
	public EmbeddedFontDataId italic;

	/**	Bold Italic Font Style*/
	public EmbeddedFontDataId boldItalic;


	public EmbeddedFontListEntry() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if("font".equals(elementName)) {
			BulletFont child = new BulletFont();
			this.font = child;
			return child;
		}

		// All four styles share one handler class; the element name alone decides which field
		// receives the handler.
		if("regular".equals(elementName)) {
			EmbeddedFontDataId child = new EmbeddedFontDataId();
			this.regular = child;
			return child;
		}

		if("bold".equals(elementName)) {
			EmbeddedFontDataId child = new EmbeddedFontDataId();
			this.bold = child;
			return child;
		}

		if("italic".equals(elementName)) {
			EmbeddedFontDataId child = new EmbeddedFontDataId();
			this.italic = child;
			return child;
		}

		if("boldItalic".equals(elementName)) {
			EmbeddedFontDataId child = new EmbeddedFontDataId();
			this.boldItalic = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_EmbeddedFontListEntry' sholdn't have child element '" + elementName + "'!");
	}
}
