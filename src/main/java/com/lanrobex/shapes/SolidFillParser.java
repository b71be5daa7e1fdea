/*
 * Builds a SolidFillContainer for one solidFill element and hands it to the listener when the
 * element opens. Child tags are matched after stripping the prefix of the namespace with id -1000,
 * the same id passed to super. Each recognised colour element gets its own parser, whose result
 * comes back through one of the accept methods and is passed on to the container's accept. Other
 * children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SolidFillParser extends WordElementHandler implements HslColorParser.Listener, PresetColorHandler.PresetColorListener, SrgbClrHandler.Listener, ScrgbClrHandler.Listener, SchemeClrHandler.Listener, SysColorElement.SysColorConsumer {
	private Listener listener;
	private SolidFillContainer fill;

	public static interface Listener {
		public void accept(SolidFillContainer model);
	}

	public SolidFillParser(Listener listener) {
		super(-1000, "solidFill");
		this.listener = listener;
		fill = new SolidFillContainer();
		fill.setName("solidFill");
	}
	
	@Override
	public void onBegin(XmlParserBase context) throws XmlParseException {
		super.onBegin(context);
		listener.accept(fill);
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		String child = stripPrefix(name, context.findNamespaceById(-1000));
		if( "scrgbClr".equals(child) ) {
			handleStart(new ScrgbClrHandler(this), context, name, attributes);
			return;
		} else if( "srgbClr".equals(child) ) {
			handleStart(new SrgbClrHandler(this), context, name, attributes);
			return;
		} else if( "hslClr".equals(child) ) {
			handleStart(new HslColorParser(this), context, name, attributes);
			return;
		} else if( "sysClr".equals(child) ) {
			handleStart(new SysColorElement(this), context, name, attributes);
			return;
		} else if( "schemeClr".equals(child) ) {
			handleStart(new SchemeClrHandler(this), context, name, attributes);
			return;
		} else if( "prstClr".equals(child) ) {
			handleStart(new PresetColorHandler(this), context, name, attributes);
			return;
		}

		// Unknown children are skipped with their content. If none of the six colour names
		// matched, no colour is passed to the fill.
		context.skipElement();
	}

	/**
	 * Each colour callback forwards to fill.accept, so how several colour children combine is left
	 * to SolidFillContainer.
	 */
	@Override
	public final void accept(ScrgbColorDefinition model) {
		this.fill.accept(model);
	}

	@Override
	public final void accept(SrgbColorDefinition model) {
		this.fill.accept(model);
	}

	@Override
	public final void accept(HslColorDefinition model) {
		this.fill.accept(model);
	}

	@Override
	public final void accept(SysColorNode model) {
		this.fill.accept(model);
	}

	@Override
	public final void accept(SchemeColorDefinition model) {
		this.fill.accept(model);
	}

	@Override
	public final void accept(ColorDefinition model) {
		this.fill.accept(model);
	}
}
