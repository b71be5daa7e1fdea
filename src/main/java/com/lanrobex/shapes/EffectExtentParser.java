package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Leaf handler that copies l, t, r and b into an EffectExtentValue. It reports directly from
 * readAttributes, because it parses no children and has nothing to wait for.
 */
public final class EffectExtentParser extends WordElementHandler {

	private Listener listener;
	private EffectExtentValue effectExtent;
	
	public EffectExtentParser(Listener listener) {
		super(-1001, "effectExtent");
		this.listener = listener;
		effectExtent = new EffectExtentValue();
		effectExtent.setName("effectExtent");
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		String left;
		// Missing edges stay unset, and the values are kept as unparsed strings.
		if ((left = attrs.getValue("l")) != null) {
			effectExtent.left = left;
		}
		if ((left = attrs.getValue("t")) != null) {
			effectExtent.top = left;
		}
		if ((left = attrs.getValue("r")) != null) {
			effectExtent.right = left;
		}
		if ((left = attrs.getValue("b")) != null) {
			effectExtent.bottom = left;
		}
		// The node is reported even when no edge attribute is present.
		listener.accept(effectExtent);
	}

	public interface Listener {
		public void accept(EffectExtentValue v);
	}
	
}
