/*
 * Assembles a gradient fill. The start tag reads flip and rotWithShape, and startElement routes
 * gsLst, lin, path and tileRect children to their own parsers with this as the callback. The four
 * callbacks append each result to the shared GradFill in arrival order, and onClose hands the
 * model to the listener. Because children report back before the end tag, the model is only
 * complete when onClose runs. Other children are skipped with their subtrees.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GradFillHandler extends WordElementHandler implements
		GsLstHandler.GsLstListener, LinearGradientHandler.LinearGradientListener, FillPathParser.FillPathListener, BoundsParser.BoundsListener {

	private GradFill model;
	private GradFillListener listener;

	public GradFillHandler(GradFillListener listener) {
		super(-1000, "gradFill");
		this.listener = listener;
		model = new GradFill();
		model.setName("gradFill");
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

		
		String flip;
		// Both attributes are read without a prefix and kept as text.
		flip = attributes.getValue("flip");
		
		if (flip != null) {
			this.model.flip = flip;
			
			
		}
		String rotWithShape;
		rotWithShape = attributes.getValue("rotWithShape");
		
		if (rotWithShape != null) {
			this.model.rotWithShape = rotWithShape;
			
			
		}

	}

	@Override
	public final void startElement(XmlParserBase context, String localName,
			Attributes attributes) throws SAXException {
		// Child names are compared after removing the prefix bound to namespace -1000, the same id
		// that is passed to the constructor.
		String name = this.stripPrefix(localName,
				context.findNamespaceById(-1000));

		if ("gsLst".equals(name)) {
			this.handleStart(new GsLstHandler(this), context, localName,
					attributes);
		} else if ("lin".equals(name)) {
			this.handleStart(new LinearGradientHandler(this), context,
					localName, attributes);
		} else if ("path".equals(name)) {
			this.handleStart(new FillPathParser(this), context, localName,
					attributes);
		} else if ("tileRect".equals(name)) {
			// tileRect reuses the generic BoundsParser, which is told the tag it parses, and its
			// result arrives through deliverBounds.
			this.handleStart(new BoundsParser(this, "tileRect"),
					context, localName, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(GradientStopList gradientStops) {
		model.addChild(gradientStops);
	}

	@Override
	public final void accept(LinearShadeNode linearGradient) {
		model.addChild(linearGradient);
	}

	@Override
	public final void acceptPathProps(PathProps pathProps) {
		model.addChild(pathProps);
	}

	@Override
	public final void deliverBounds(EdgeInsets edgeInsets) {
		model.addChild(edgeInsets);
	}

	public interface GradFillListener {
		void accept(GradFill linearGradient);
	}
}
