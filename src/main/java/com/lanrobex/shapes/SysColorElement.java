/*
 * Builds a SysColorNode from a system color element. onStart copies the val and lastClr
 * attributes. startElement then hands each known transform child (tint, shade, alpha, hue,
 * saturation, luminance, the red, green and blue channels, gamma and others) to a new parser made
 * for that one child. The listener callbacks append each finished transform to the node. The node
 * goes to the callback only in onClose, so the consumer receives it with every reported transform
 * already attached.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a {@code sysClr} element together with its color transform children.
 */
public final class SysColorElement extends WordElementHandler
		implements  LongValElement.LongValListener
,CompHandler.CompListener
,GrayParser.GrayListener
,AlphaOffParser.Listener
,GammaHandler.GammaListener
,InvGammaHandler.Listener
,InvHandler.Listener
,LongValueHandler.LongValueListener
,ColorValueHandler.ColorValueListener
,ColorModifierHandler.ColorModifierListener
,ValueElementParser.ValueListener {
	private SysColorConsumer callback;

	public interface SysColorConsumer {
		void accept(SysColorNode color);
	}


	private SysColorNode props;


	public SysColorElement(SysColorConsumer callback) {
		// Both this constructor and startElement use -1000, whereas the other handlers here pass
		// no number and look up namespace id -1.
		super(-1000, "sysClr");
		this.callback = callback;
		props = new SysColorNode();
		props.setName("sysClr");

	}


	/**
	 * Delivering here rather than in onStart is what lets the node carry the transform children
	 * gathered since the start tag.
	 */
	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		callback.accept(props);
	}


	@Override
	public final void onStart(
			String localName,
			Attributes attributes,
			XmlParserBase context)
			throws XmlParseException {
		super.onStart(localName, attributes, context);

		String s;
		// Unlike the other handlers here, val and lastClr are looked up by bare name with no
		// namespace prefix. An attribute that is absent leaves its field untouched.
		if ((s = attributes.getValue("val")) != null) {
			props.value = s;
		}
		if ((s = attributes.getValue("lastClr")) != null) {
			props.name = s;
		}
	}

	@Override
	public final void startElement(XmlParserBase context, String namespaceURI, Attributes attrs) throws SAXException {
		// stripPrefix uses the namespace entry for id -1000 to get the name compared below. Each
		// match creates a fresh parser, so repeated transforms each get their own parser and their
		// own callback.
		final String localName = stripPrefix(namespaceURI, context.findNamespaceById(-1000));

		if ("tint".equals(localName)) {
			// tint, shade and alpha share ColorValueHandler and differ only by the tag name passed
			// in. alphaMod and hueMod likewise share ColorModifierHandler.
			handleStart(new ColorValueHandler(this, "tint"), context, namespaceURI, attrs);
		} else if ("shade".equals(localName)) {
			handleStart(new ColorValueHandler(this, "shade"), context, namespaceURI, attrs);
		} else if ("comp".equals(localName)) {
			handleStart(new CompHandler(this), context, namespaceURI, attrs);
		} else if ("inv".equals(localName)) {
			handleStart(new InvHandler(this), context, namespaceURI, attrs);
		} else if ("gray".equals(localName)) {
			handleStart(new GrayParser(this), context, namespaceURI, attrs);
		} else
			if ("alpha".equals(localName)) {
				handleStart(new ColorValueHandler(this, "alpha"), context, namespaceURI, attrs);
			} else if ("alphaOff".equals(localName)) {
				handleStart(new AlphaOffParser(this, "alphaOff"), context, namespaceURI, attrs);
			} else if ("alphaMod".equals(localName)) {
				handleStart(new ColorModifierHandler(this, "alphaMod"), context, namespaceURI, attrs);
			} else if ("hue".equals(localName)) {
				// hue, hueOff and alphaOff each get a parser of their own kind rather than the
				// shared value parser used for the channels below.
				handleStart(new LongValueHandler(this, "hue"), context, namespaceURI, attrs);
			} else if ("hueOff".equals(localName)) {
				handleStart(new LongValElement(this, "hueOff"), context, namespaceURI, attrs);
			} else if ("hueMod".equals(localName)) {
				handleStart(new ColorModifierHandler(this, "hueMod"), context, namespaceURI, attrs);
			} else if ("sat".equals(localName)) {
				// All fifteen sat, lum, red, green and blue variants (plain, Off and Mod) go to
				// ValueElementParser. The tag name passed in is the only thing that tells them
				// apart.
				handleStart(new ValueElementParser(this, "sat"), context, namespaceURI, attrs);
			} else if ("satOff".equals(localName)) {
				handleStart(new ValueElementParser(this, "satOff"), context, namespaceURI, attrs);
			} else if ("satMod".equals(localName)) {
				handleStart(new ValueElementParser(this, "satMod"), context, namespaceURI, attrs);
			} else if ("lum".equals(localName)) {
				handleStart(new ValueElementParser(this, "lum"), context, namespaceURI, attrs);
			} else if ("lumOff".equals(localName)) {
				handleStart(new ValueElementParser(this, "lumOff"), context, namespaceURI, attrs);
			} else if ("lumMod".equals(localName)) {
				handleStart(new ValueElementParser(this, "lumMod"), context, namespaceURI, attrs);
			} else if ("red".equals(localName)) {
				handleStart(new ValueElementParser(this, "red"), context, namespaceURI, attrs);
			} else if ("redOff".equals(localName)) {
				handleStart(new ValueElementParser(this, "redOff"), context, namespaceURI, attrs);
			} else if ("redMod".equals(localName)) {
				handleStart(new ValueElementParser(this, "redMod"), context, namespaceURI, attrs);
			} else if ("green".equals(localName)) {
				handleStart(new ValueElementParser(this, "green"), context, namespaceURI, attrs);
			} else if ("greenOff".equals(localName)) {
				handleStart(new ValueElementParser(this, "greenOff"), context, namespaceURI, attrs);
			} else if ("greenMod".equals(localName)) {
				handleStart(new ValueElementParser(this, "greenMod"), context, namespaceURI, attrs);
			} else if ("blue".equals(localName)) {
				handleStart(new ValueElementParser(this, "blue"), context, namespaceURI, attrs);
			} else if ("blueOff".equals(localName)) {
				handleStart(new ValueElementParser(this, "blueOff"), context, namespaceURI, attrs);
			} else if ("blueMod".equals(localName)) {
				handleStart(new ValueElementParser(this, "blueMod"), context, namespaceURI, attrs);
			} else if ("gamma".equals(localName)) {
				handleStart(new GammaHandler(this), context, namespaceURI, attrs);
			} else if ("invGamma".equals(localName)) {
				handleStart(new InvGammaHandler(this), context, namespaceURI, attrs);
			} else {
				// Any other child name goes to skipElement, and no transform is added for it.
				context.skipElement();
			}
	}


	/**
	 * Each listener method below only appends the delivered node to props. Nothing is filtered or
	 * merged, so a transform that appears twice is added twice.
	 */
	@Override
	public final void accept(ColorValueTransform child) {
		props.addChild(child);
	}

	@Override
	public final void accept(Comp child) {
		props.addChild(child);
	}

	@Override
	public final void accept(InverseNode child) {
		props.addChild(child);
	}

	@Override
	public final void accept(GrayNode child) {
		props.addChild(child);
	}

	@Override
	public final void accept(ColorPercentNode child) {
		props.addChild(child);
	}

	@Override
	public final void accept(ColorRatioTransform child) {
		props.addChild(child);
	}

	@Override
	public final void accept(HueNode child) {
		props.addChild(child);
	}

	@Override
	public final void accept(HueOffsetNode child) {
		props.addChild(child);
	}

	@Override
	public final void acceptValueProps(ColorChannelTransform child) {
		props.addChild(child);
	}

	@Override
	public final void accept(GammaNode child) {
		props.addChild(child);
	}

	@Override
	public final void accept(InverseGammaNode child) {
		props.addChild(child);
	}

}
