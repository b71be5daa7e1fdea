/*
 * Works as the container node for one HSL color in a tree of SAX-style handlers. startElement
 * turns each recognized child tag into a dedicated handler created with this object as its
 * listener. Each handler calls back one of the accept methods, or acceptValueProps, and all of
 * them append to the same HslColorDefinition. Attributes are read in onStart before any child is
 * seen, and the finished definition leaves only through onClose.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one HslColorDefinition for an hslClr element. The hue, sat and lum attributes become
 * fields, each recognized child becomes a child node, and the result is handed to the listener
 * only when the element closes.
 */
public final class HslColorParser extends WordElementHandler implements LongValElement.LongValListener, 
                                                                     CompHandler.CompListener, 
																	 GrayParser.GrayListener, 
																	 AlphaOffParser.Listener, 
																	 GammaHandler.GammaListener, 
																	 InvGammaHandler.Listener, 
																	 InvHandler.Listener, 
																	 LongValueHandler.LongValueListener, 
																	 ColorValueHandler.ColorValueListener, 
																	 ColorModifierHandler.ColorModifierListener,
																	 ValueElementParser.ValueListener
{

	private Listener listener;
	/**
	 * There is one definition per parser instance. It is created in the constructor and shared by
	 * onStart, every callback and onClose.
	 */
	private HslColorDefinition color;
	
	public HslColorParser(Listener listener) {
		super(-1000, "hslClr");
		this.listener = listener;
		color = new HslColorDefinition();
		color.setName("hslClr");
	}

	@Override
	public void onClose(XmlParserBase xml) throws XmlParseException {
		super.onClose(xml);
		listener.accept(color);
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		String hsl;
		// hue, sat and lum are stored as the raw attribute strings without conversion. An absent
		// attribute leaves its field as the new definition had it.
		if ((hsl = attrs.getValue("hue")) != null) {
			color.name = hsl;
		}
		if ((hsl = attrs.getValue("sat")) != null) {
			color.label = hsl;
		}
		if ((hsl = attrs.getValue("lum")) != null) {
			color.value = hsl;
		}
	}

	@Override
	public void startElement(XmlParserBase xml, String name, Attributes attrs) throws SAXException {
		// Child names here are stripped against the namespace with id -1000, the same id passed to
		// super, rather than resolved with resolveName.
		String localName = stripPrefix(name, xml.findNamespaceById(-1000));
		if ("tint".equals(localName)) {
			// tint, shade and alpha share ColorValueHandler and differ only in the name given to
			// it.
			handleStart(new ColorValueHandler(this, "tint"), xml, name, attrs);
		}
		else if ("shade".equals(localName)) {
			handleStart(new ColorValueHandler(this, "shade"), xml, name, attrs);
		}
		else if ("comp".equals(localName)) {
			handleStart(new CompHandler(this), xml, name, attrs);
		}
		else if ("inv".equals(localName)) {
			handleStart(new InvHandler(this), xml, name, attrs);
		}
		else if ("gray".equals(localName)) {
			handleStart(new GrayParser(this), xml, name, attrs);
		}
		else if ("alpha".equals(localName)) {
			handleStart(new ColorValueHandler(this, "alpha"), xml, name, attrs);
		}
		else if ("alphaOff".equals(localName)) {
			// alphaOff uses AlphaOffParser, which reports a ColorPercentNode named alphaOff at its
			// start tag.
			handleStart(new AlphaOffParser(this, "alphaOff"), xml, name, attrs);
		}
		else if ("alphaMod".equals(localName)) {
			// alphaMod and hueMod share ColorModifierHandler and are told apart only by name.
			handleStart(new ColorModifierHandler(this, "alphaMod"), xml, name, attrs);
		}
		else if ("hue".equals(localName)) {
			// The child elements hue and sat are distinct from the attributes of the same name
			// read in onStart. Both may appear, and the child versions are added as nodes rather
			// than stored in fields.
			handleStart(new LongValueHandler(this, "hue"), xml, name, attrs);
		}
		else if ("hueOff".equals(localName)) {
			handleStart(new LongValElement(this, "hueOff"), xml, name, attrs);
		}
		else if ("hueMod".equals(localName)) {
			handleStart(new ColorModifierHandler(this, "hueMod"), xml, name, attrs);
		}
		else if ("sat".equals(localName)) {
			// All fifteen of the sat, lum, red, green and blue elements, including their Off and
			// Mod forms, go through ValueElementParser. The name passed in is the only thing that
			// tells them apart.
			handleStart(new ValueElementParser(this, "sat"), xml, name, attrs);
		}
		else if ("satOff".equals(localName)) {
			handleStart(new ValueElementParser(this, "satOff"), xml, name, attrs);
		}
		else if ("satMod".equals(localName)) {
			handleStart(new ValueElementParser(this, "satMod"), xml, name, attrs);
		}
		else if ("lum".equals(localName)) {
			handleStart(new ValueElementParser(this, "lum"), xml, name, attrs);
		}
		else if ("lumOff".equals(localName)) {
			handleStart(new ValueElementParser(this, "lumOff"), xml, name, attrs);
		}
		else if ("lumMod".equals(localName)) {
			handleStart(new ValueElementParser(this, "lumMod"), xml, name, attrs);
		}
		else if ("red".equals(localName)) {
			handleStart(new ValueElementParser(this, "red"), xml, name, attrs);
		}
		else if ("redOff".equals(localName)) {
			handleStart(new ValueElementParser(this, "redOff"), xml, name, attrs);
		}
		else if ("redMod".equals(localName)) {
			handleStart(new ValueElementParser(this, "redMod"), xml, name, attrs);
		}
		else if ("green".equals(localName)) {
			handleStart(new ValueElementParser(this, "green"), xml, name, attrs);
		}
		else if ("greenOff".equals(localName)) {
			handleStart(new ValueElementParser(this, "greenOff"), xml, name, attrs);
		}
		else if ("greenMod".equals(localName)) {
			handleStart(new ValueElementParser(this, "greenMod"), xml, name, attrs);
		}
		else if ("blue".equals(localName)) {
			handleStart(new ValueElementParser(this, "blue"), xml, name, attrs);
		}
		else if ("blueOff".equals(localName)) {
			handleStart(new ValueElementParser(this, "blueOff"), xml, name, attrs);
		}
		else if ("blueMod".equals(localName)) {
			handleStart(new ValueElementParser(this, "blueMod"), xml, name, attrs);
		}
		else if ("gamma".equals(localName)) {
			handleStart(new GammaHandler(this), xml, name, attrs);
		}
		else if ("invGamma".equals(localName)) {
			handleStart(new InvGammaHandler(this), xml, name, attrs);
		}
		else {
			// An unlisted child is skipped whole and leaves the definition unchanged.
			xml.skipElement();
		}
	}

	public interface Listener {
		public void accept(HslColorDefinition v);
	}

	@Override
	public void accept(ColorValueTransform v) {
		// Every callback below appends to the same child list, so the definition's children follow
		// the order in which the child handlers report.
		color.addChild(v);
	}

	@Override
	public void accept(Comp v) {
		color.addChild(v);
	}

	@Override
	public void accept(InverseNode v) {
		color.addChild(v);
	}

	@Override
	public void accept(GrayNode v) {
		color.addChild(v);
	}

	@Override
	public void accept(ColorPercentNode v) {
		color.addChild(v);
	}

	@Override
	public void accept(ColorRatioTransform v) {
		color.addChild(v);
	}

	@Override
	public void accept(HueNode v) {
		color.addChild(v);
	}

	@Override
	public void accept(HueOffsetNode v) {
		color.addChild(v);
	}

	/**
	 * This does the same append as the accept methods, reached through the one listener method
	 * with a different name.
	 */
	@Override
	public void acceptValueProps(ColorChannelTransform element) {
		color.addChild(element);
	}

	@Override
	public void accept(GammaNode v) {
		color.addChild(v);
	}

	@Override
	public void accept(InverseGammaNode element) {
		color.addChild(element);
	}

}
