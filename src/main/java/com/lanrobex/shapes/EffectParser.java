/*
 * Turns one effect element into an EffectValue by copying its val attribute, then passes the value
 * to the listener as soon as the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class EffectParser extends WordElementHandler {

	public EffectParser(EffectListener listener) {
		super("effect");
		this.listener = listener;
		
		this.effect = new EffectValue();
		this.effect.setName("effect");
	}

	private EffectValue effect;
	
	private EffectListener listener;

	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException 
	{
		super.onStart(localName, attributes, context);
		
		// The attribute key is the prefix of the namespace the context holds under id -1 followed
		// by "val", so a prefix "x:" gives the key "x:val"; when the attribute is missing, value
		// stays as the constructor left it.
		ElementInfo namespace = context.findNamespaceById(-1);
		String prefix = namespace.prefix;
		
		String val = attributes.getValue(prefix + "val");
		if (val != null)
		{
			effect.value = (val);
		}
		
		listener.accept(effect);
	}

	public static interface EffectListener 
	{
		void accept(EffectValue effectValue);
	}
}
