package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses the leaf sym element. When present, the font and char attributes are stored in font and
 * symbolChar.
 */
public final class SymParser extends WordElementHandler {
	private Listener listener;
	private SymbolChar sym;

	public static interface Listener {
		public void accept(SymbolChar model);
	}

	public SymParser(Listener listener) {
		super("sym");
		this.listener = listener;
		sym = new SymbolChar();
		sym.setName("sym");
	}
	
	@Override
	public void onStart(String name, Attributes attrs,
			XmlParserBase context) throws XmlParseException {
		super.onStart(name, attrs, context);

		String prefix;
		{
			ElementInfo info = context.findNamespaceById(-1);
			prefix = info.prefix;
		}

		String font = attrs.getValue(prefix + "font");
		if( font != null )
			sym.font = font;
		String char2 = attrs.getValue(prefix + "char");
		if( char2 != null )
			sym.symbolChar = char2;
		// The listener gets the model only after the attributes are read, and gets it even when
		// both are absent.
		listener.accept(sym);
	}
}
