package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reports an empty Comp for a comp element. Nothing is read beyond what the superclass does.
 */
public final class CompHandler extends SimpleElementParser {

	public interface CompListener {
		void accept(Comp element);
	}

	private Comp comp;

	private CompListener listener;

	public CompHandler(CompListener listener) {
		super(-1000, "comp");
		this.listener = listener;
		this.comp = new Comp();
		this.comp.setName("comp");
	}

	@Override
	public void readElement(String nsUri, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.readElement(nsUri, attributes, context);
		// no attributes
		this.listener.accept(this.comp);
	}

}
