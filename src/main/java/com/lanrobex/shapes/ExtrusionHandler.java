/*
 * Fills a single ExtrusionNode from the attributes of an extrusion start tag and passes it to the
 * listener at the end of onStart. Most attributes are stored as raw strings, three are parsed to
 * Float, and the ext attribute is looked up under the prefix registered for namespace -5. Absent
 * attributes leave their fields unchanged.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads an extrusion element's attributes into a ExtrusionNode. Field names do not match
 * attribute names, so the mapping below is the only record of which attribute lands where.
 */
public final class ExtrusionHandler extends WordElementHandler {
	/**
	 * One node per handler, created in the constructor and handed to the listener after onStart;
	 * it is the same object each time onStart runs.
	 */
	public ExtrusionNode extrusion;

	protected ExtrusionHandler.ExtrusionListener listener;

	public interface ExtrusionListener {
		void accept(ExtrusionNode range);
	}

	public ExtrusionHandler(ExtrusionHandler.ExtrusionListener listener) {
		super(-6, "extrusion");
		if (listener != null) {
			this.listener = listener;
		}
		extrusion = new ExtrusionNode();
		extrusion.setName("extrusion");
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase context) throws XmlParseException {
		super.onStart(localName, attrs, context);
		// The namespace -5 prefix is resolved before any attribute is read, and that prefix
		// followed by ext forms the key used later for fontName.
		ElementInfo elementInfo = context.findNamespaceById(-5);
		String prefix = elementInfo.prefix;
		String uri = prefix + "ext";
		String value;
		// Each present attribute is assigned to the field named in the mapping, with no value
		// checked or trimmed, so an empty attribute is stored as an empty string.
		value = attrs.getValue("autorotationcenter");
		if (value != null)
			extrusion.borderColor = value;
		value = attrs.getValue("backdepth");
		if (value != null)
			extrusion.verticalAlign = value;
		value = attrs.getValue("brightness");
		if (value != null)
			extrusion.widowControl = value;
		value = attrs.getValue("color");
		if (value != null)
			extrusion.indentRight = value;
		value = attrs.getValue("colormode");
		if (value != null)
			extrusion.indentLeft = value;
		value = attrs.getValue("diffusity");
		if (value != null)
			extrusion.spacingAfter = value;
		value = attrs.getValue("edge");
		if (value != null)
			extrusion.keepNext = value;
		value = attrs.getValue(uri);
		if (value != null)
			extrusion.fontName = value;
		value = attrs.getValue("facet");
		if (value != null)
			extrusion.keepLines = value;
		value = attrs.getValue("foredepth");
		if (value != null)
			extrusion.strikeThrough = value;
		value = attrs.getValue("lightface");
		if (value != null)
			extrusion.pageBreakBefore = value;
		value = attrs.getValue("lightharsh");
		if (value != null)
			extrusion.outlineLevel = value;
		value = attrs.getValue("lightharsh2");
		if (value != null)
			extrusion.basedOn = value;
		value = attrs.getValue("lightlevel");
		if (value != null)
			extrusion.numbering = value;
		value = attrs.getValue("lightlevel2");
		if (value != null)
			extrusion.styleName = value;
		value = attrs.getValue("lightposition");
		if (value != null)
			extrusion.tabs = value;
		value = attrs.getValue("lightposition2");
		if (value != null)
			extrusion.styleId = value;
		value = attrs.getValue("lockrotationcenter");
		if (value != null)
			extrusion.border = value;
		value = attrs.getValue("metal");
		if (value != null)
			extrusion.lineSpacing = value;
		value = attrs.getValue("on");
		if (value != null)
			extrusion.fontFamily = value;
		value = attrs.getValue("orientation");
		if (value != null)
			extrusion.caps = value;
		value = attrs.getValue("orientationangle");
		// orientationangle, shininess and skewangle go through Float.valueOf: "30" becomes 30.0f
		// and "-7.5" becomes -7.5f, while text that is not a number throws NumberFormatException
		// before the listener is called.
		if (value != null)
			extrusion.widthValue = Float.valueOf(value);
		value = attrs.getValue("plane");
		if (value != null)
			extrusion.underlineStyle = value;
		value = attrs.getValue("render");
		if (value != null)
			extrusion.fontColor = value;
		value = attrs.getValue("rotationangle");
		if (value != null)
			extrusion.indentText = value;
		value = attrs.getValue("rotationcenter");
		if (value != null)
			extrusion.borderStyle = value;
		value = attrs.getValue("shininess");
		if (value != null)
			extrusion.heightValue = Float.valueOf(value);
		value = attrs.getValue("skewamt");
		if (value != null)
			extrusion.shading = value;
		value = attrs.getValue("skewangle");
		if (value != null)
			extrusion.spacing = Float.valueOf(value);
		value = attrs.getValue("specularity");
		if (value != null)
			extrusion.spacingBefore = value;
		value = attrs.getValue("type");
		if (value != null)
			extrusion.fontStyle = value;
		value = attrs.getValue("viewpoint");
		if (value != null)
			extrusion.highlight = value;
		value = attrs.getValue("viewpointorigin");
		if (value != null)
			extrusion.fontSize = value;
		// The listener runs at the start tag, so it sees only attribute data; nothing here waits
		// for children or the end tag.
		listener.accept(extrusion);
	}

}
