/*
 * Parses one gradient stop. The start tag stores pos as text, and startElement hands each colour
 * child (scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr) to its parser with this as the
 * listener. The matching accept overload appends the colour to the GradientStopEntry, and onClose
 * delivers the entry to the supplied listener, such as GsLstHandler. A stop with several colour
 * children keeps them all in document order, and a stop without any is still delivered.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GsHandler extends WordElementHandler implements
		HslColorParser.Listener,
		PresetColorHandler.PresetColorListener,
		SrgbClrHandler.Listener,
		ScrgbClrHandler.Listener,
		SchemeClrHandler.Listener,
		SysColorElement.SysColorConsumer {

	private GradientStopEntry model;
	private GsListener listener;

	public GsHandler(GsListener listener) {
		super(-1000, "gs");
		this.listener = listener;
		model = new GradientStopEntry();
		model.setName("gs");
	}

	@Override
	public final void onClose(XmlParserBase localName)
			throws XmlParseException {
		super.onClose(localName);

		this.listener.accept(model);
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		
		String pos;
		// pos is read without a prefix and not converted, so "50000" stays that string.
		pos = attributes.getValue("pos");
		
		if (pos != null) {
			this.model.position = pos;
			
			
		}

	}

	@Override
	public final void startElement(XmlParserBase context, String localName,
			Attributes attributes) throws SAXException {
		String name = this.stripPrefix(localName,
				context.findNamespaceById(-1000));

		if ("scrgbClr".equals(name)) {
			handleStart(new ScrgbClrHandler(this), context,
					localName, attributes);
		} else if ("srgbClr".equals(name)) {
			handleStart(new SrgbClrHandler(this), context, localName,
					attributes);
		} else if ("hslClr".equals(name)) {
			handleStart(new HslColorParser(this), context, localName,
					attributes);
		} else if ("sysClr".equals(name)) {
			handleStart(new SysColorElement(this), context, localName,
					attributes);
		} else if ("schemeClr".equals(name)) {
			handleStart(new SchemeClrHandler(this), context,
					localName, attributes);
		} else if ("prstClr".equals(name)) {
			handleStart(new PresetColorHandler(this), context,
					localName, attributes);
		} else {
			// Any other child element is skipped with its subtree, so it leaves no trace in the
			// stop.
			context.skipElement();
		}
	}

	@Override
	public final void accept(ScrgbColorDefinition color) {
		model.addChild(color);
	}

	@Override
	public final void accept(SrgbColorDefinition color) {
		model.addChild(color);
	}

	@Override
	public final void accept(HslColorDefinition color) {
		model.addChild(color);
	}

	@Override
	public final void accept(SysColorNode color) {
		model.addChild(color);
	}

	@Override
	public final void accept(SchemeColorDefinition color) {
		model.addChild(color);
	}

	/**
	 * Java picks the overload from the argument type a parser declares, so a colour delivered as a
	 * plain ColorDefinition lands here.
	 */
	@Override
	public final void accept(ColorDefinition color) {
		model.addChild(color);
	}

	public interface GsListener {
		void accept(GradientStopEntry linearGradient);
	}
}
