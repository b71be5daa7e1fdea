/*
 * Copies hint, ascii, hAnsi, eastAsia, cs and the four theme attributes into a RunFontsNode as raw
 * strings. Each is looked up with the prefix of namespace -1 and assigned only when present, so
 * attributes missing from the tag keep the model's defaults.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the rFonts attributes into a RunFontsNode and hands it to the listener as soon as the start
 * tag is read. No child elements are waited for.
 */
public final class RFontsHandler extends WordElementHandler {

	private RunFontsNode model;
	private RFontsListener listener;

	public RFontsHandler(RFontsListener listener) {
		super("rFonts");
		this.listener = listener;
		model = new RunFontsNode();
		model.setName("rFonts");
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		// The prefix is resolved once per start tag and prepended to every name. getValue(String)
		// matches qualified names, so an attribute carrying a different prefix returns null.
		String prefix = context.findNamespaceById(-1).prefix;
		
		String hint;
		hint = attributes.getValue(prefix + "hint");
		
		if (hint != null) {
			this.model.hint = hint;
			
			
		}
		String ascii;
		ascii = attributes.getValue(prefix + "ascii");
		
		if (ascii != null) {
			this.model.ascii = ascii;
			
			
		}
		String hAnsi;
		hAnsi = attributes.getValue(prefix + "hAnsi");
		
		if (hAnsi != null) {
			this.model.hAnsi = hAnsi;
			
			
		}
		String eastAsia;
		eastAsia = attributes.getValue(prefix + "eastAsia");
		
		if (eastAsia != null) {
			this.model.eastAsia = eastAsia;
			
			
		}
		String cs;
		cs = attributes.getValue(prefix + "cs");
		
		if (cs != null) {
			this.model.cs = cs;
			
			
		}
		String asciiTheme;
		asciiTheme = attributes.getValue(prefix + "asciiTheme");
		
		if (asciiTheme != null) {
			this.model.asciiTheme = asciiTheme;
			
			
		}
		String hAnsiTheme;
		hAnsiTheme = attributes.getValue(prefix + "hAnsiTheme");
		
		if (hAnsiTheme != null) {
			this.model.hAnsiTheme = hAnsiTheme;
			
			
		}
		String eastAsiaTheme;
		eastAsiaTheme = attributes.getValue(prefix + "eastAsiaTheme");
		
		if (eastAsiaTheme != null) {
			this.model.eastAsiaTheme = eastAsiaTheme;
			
			
		}
		String csTheme;
		csTheme = attributes.getValue(prefix + "cstheme");
		
		if (csTheme != null) {
			this.model.csTheme = csTheme;
			
			
		}

		// Delivered from onStart, so a caller that keeps the node sees it before the rFonts end
		// tag is reached.
		this.listener.accept(model);
	}

	public interface RFontsListener {
		void accept(RunFontsNode linearGradient);
	}
}
