/*
 * Parses a footnotePr element. startElement dispatches each recognised child to a dedicated
 * handler created with this as its listener, each accept overload appends the resulting node to
 * the shared FootnoteProperties, and onClose passes the finished model on. The model is only
 * complete at the end tag, because children report back while the element is still open.
 * Unrecognised children are skipped along with their content.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a FootnoteProperties for footnotePr from its pos, numFmt, numStart and numRestart
 * children, added in document order. Repeated children are all kept.
 */
public final class FootnotePrHandler extends WordElementHandler implements
		ValueElement.ValueListener,
		PosHandler.PosListener,
		NumFmtHandler.NumFmtListener,
		NumRestartHandler.Listener {

	private FootnoteProperties model;
	private FootnotePrListener listener;

	public FootnotePrHandler(FootnotePrListener listener) {
		super("footnotePr");
		this.listener = listener;
		model = new FootnoteProperties();
		model.setName("footnotePr");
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
		// No attributes of footnotePr are read here.
		super.onStart(uri, attributes, context);

	}

	@Override
	public final void startElement(XmlParserBase context, String localName,
			Attributes attributes) throws SAXException {
		// Child names are resolved through resolveName with the context, unlike the drawing
		// handlers, which strip the prefix of a fixed namespace id.
		String name = this.resolveName(localName, context);

		if ("pos".equals(name)) {
			handleStart(new PosHandler(this), context, localName,
					attributes);
		} else if ("numFmt".equals(name)) {
			handleStart(new NumFmtHandler(this), context, localName,
					attributes);
		} else if ("numStart".equals(name)) {
			// numStart is handled by a ValueElement given that tag name, rather than by a
			// dedicated handler.
			handleStart(new ValueElement(this, "numStart"), context,
					localName, attributes);
		} else if ("numRestart".equals(name)) {
			handleStart(new NumRestartHandler(this), context,
					localName, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(FootnotePosition linearGradient) {
		model.addChild(linearGradient);
	}

	@Override
	public final void accept(NumFmtNode number) {
		model.addChild(number);
	}

	@Override
	public final void accept(
			DecimalNumberNode booleanDefaultTrue) {
		model.addChild(booleanDefaultTrue);
	}

	@Override
	public final void accept(NumRestartNode columns) {
		model.addChild(columns);
	}

	public interface FootnotePrListener {
		void accept(FootnoteProperties linearGradient);
	}
}
