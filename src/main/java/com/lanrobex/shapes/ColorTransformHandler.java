package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a DrawingML color element and the transform elements nested in it. Each child handler
 * reports through its own listener interface, hence the long list. Every reported node ends up as a
 * child of the same color node, which a subclass hands on when the element closes.
 */
public abstract class ColorTransformHandler<T extends ColorNode> extends WordElementHandler implements
		LongValElement.LongValListener,
		CompHandler.CompListener,
		GrayParser.GrayListener,
		AlphaOffParser.Listener,
		GammaHandler.GammaListener,
		InvGammaHandler.Listener,
		InvHandler.Listener,
		LongValueHandler.LongValueListener,
		ColorValueHandler.ColorValueListener,
		ColorModifierHandler.ColorModifierListener,
		ValueElementParser.ValueListener {

	protected final T color;

	protected ColorTransformHandler(String tagName, T color) {
		super(-1000, tagName);
		this.color = color;
		this.color.setName(tagName);
	}

	/**
	 * Hands the color on; called on close, so all its transforms are attached, in document order.
	 */
	protected abstract void deliver();

	/**
	 * Stores the unparsed val. Each color model keeps it in its own name field, which hides the
	 * element name of the base node, so the subclass, which knows the model's type, writes it.
	 */
	protected abstract void setVal(String val);

	@Override
	public final void onClose(XmlParserBase inner) throws XmlParseException {
		super.onClose(inner);
		deliver();
	}

	@Override
	public void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		String strVal = attributes.getValue("val");
		if (strVal != null) {
			// "val" is stored unparsed in name.
			setVal(strVal);
		}
	}
	
	@Override
	public final void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		// Child names resolve against the namespace registered under the same id as this element.
		String localName = stripPrefix(uri, (context.findNamespaceById(-1000)));
		if ("tint".equals(localName)) {
			// Several names share one handler class. The name passed in becomes the node's element
			// name and is the only thing telling, for example, tint from shade.
			handleStart(new ColorValueHandler(this, "tint"), context, uri, attributes);
		} else if ("shade".equals(localName)) {
			handleStart(new ColorValueHandler(this, "shade"), context, uri, attributes);
		} else if ("comp".equals(localName)) {
			handleStart(new CompHandler(this), context, uri, attributes);
		} else if ("inv".equals(localName)) {
			handleStart(new InvHandler(this), context, uri, attributes);
		} else if ("gray".equals(localName)) {
			handleStart(new GrayParser(this), context, uri, attributes);
		} else if ("alpha".equals(localName)) {
			handleStart(new ColorValueHandler(this, "alpha"), context, uri, attributes);
		} else if ("alphaOff".equals(localName)) {
			handleStart(new AlphaOffParser(this, "alphaOff"), context, uri, attributes);
		} else if ("alphaMod".equals(localName)) {
			handleStart(new ColorModifierHandler(this, "alphaMod"), context, uri, attributes);
		} else if ("hue".equals(localName)) {
			// hue goes through LongValueHandler, so its val is parsed as a long. hueOff and hueMod
			// use other handlers.
			handleStart(new LongValueHandler(this, "hue"), context, uri, attributes);
		} else if ("hueOff".equals(localName)) {
			handleStart(new LongValElement(this, "hueOff"), context, uri, attributes);
		} else if ("hueMod".equals(localName)) {
			handleStart(new ColorModifierHandler(this, "hueMod"), context, uri, attributes);
		} else if ("sat".equals(localName)) {
			// All channel, offset and modulation elements from sat to blueMod share
			// ValueElementParser, distinguished only by the name passed.
			handleStart(new ValueElementParser(this, "sat"), context, uri, attributes);
		} else if ("satOff".equals(localName)) {
			handleStart(new ValueElementParser(this, "satOff"), context, uri, attributes);
		} else if ("satMod".equals(localName)) {
			handleStart(new ValueElementParser(this, "satMod"), context, uri, attributes);
		} else if ("lum".equals(localName)) {
			handleStart(new ValueElementParser(this, "lum"), context, uri, attributes);
		} else if ("lumOff".equals(localName)) {
			handleStart(new ValueElementParser(this, "lumOff"), context, uri, attributes);
		} else if ("lumMod".equals(localName)) {
			handleStart(new ValueElementParser(this, "lumMod"), context, uri, attributes);
		} else if ("red".equals(localName)) {
			handleStart(new ValueElementParser(this, "red"), context, uri, attributes);
		} else if ("redOff".equals(localName)) {
			handleStart(new ValueElementParser(this, "redOff"), context, uri, attributes);
		} else if ("redMod".equals(localName)) {
			handleStart(new ValueElementParser(this, "redMod"), context, uri, attributes);
		} else if ("green".equals(localName)) {
			handleStart(new ValueElementParser(this, "green"), context, uri, attributes);
		} else if ("greenOff".equals(localName)) {
			handleStart(new ValueElementParser(this, "greenOff"), context, uri, attributes);
		} else if ("greenMod".equals(localName)) {
			handleStart(new ValueElementParser(this, "greenMod"), context, uri, attributes);
		} else if ("blue".equals(localName)) {
			handleStart(new ValueElementParser(this, "blue"), context, uri, attributes);
		} else if ("blueOff".equals(localName)) {
			handleStart(new ValueElementParser(this, "blueOff"), context, uri, attributes);
		} else if ("blueMod".equals(localName)) {
			handleStart(new ValueElementParser(this, "blueMod"), context, uri, attributes);
		} else if ("gamma".equals(localName)) {
			handleStart(new GammaHandler(this), context, uri, attributes);
		} else if ("invGamma".equals(localName)) {
			handleStart(new InvGammaHandler(this), context, uri, attributes);
		} else {
			// Unlisted children are skipped and not recorded.
			context.skipElement();
		}
	}
	
	/**
	 * Each accept overload only appends. Repeated transforms are all kept, in arrival order.
	 */
	@Override
	public final void accept(ColorValueTransform node) {
		this.color.addChild(node);
	}

	@Override
	public final void accept(Comp node) {
		this.color.addChild(node);
	}

	@Override
	public final void accept(InverseNode node) {
		this.color.addChild(node);
	}

	@Override
	public final void accept(GrayNode node) {
		this.color.addChild(node);
	}

	@Override
	public final void accept(ColorPercentNode node) {
		this.color.addChild(node);
	}

	@Override
	public final void accept(ColorRatioTransform node) {
		this.color.addChild(node);
	}

	@Override
	public final void accept(HueNode node) {
		this.color.addChild(node);
	}

	@Override
	public final void accept(HueOffsetNode node) {
		this.color.addChild(node);
	}

	@Override
	public final void acceptValueProps(ColorChannelTransform node) {
		this.color.addChild(node);
	}

	@Override
	public final void accept(GammaNode node) {
		this.color.addChild(node);
	}

	@Override
	public final void accept(InverseGammaNode node) {
		this.color.addChild(node);
	}
}
