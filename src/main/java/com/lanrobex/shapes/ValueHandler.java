package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Very simplistic element that does not handle any attribute except val.
 * 
 *
 */
public class ValueHandler extends ElementHandler3 {
	public ValueHandler(String tag, ValueListener listener) {
		super(tag);
		assert listener != null;
		this.listener = new WeakReference<ValueListener>(listener);
	}
	
	@Override
	public final void onStart(String s, Attributes attributes, XmlParserBase context) throws ParseException3 {
		super.onStart(s, attributes, context);
		
		if (listener == null)
			return;
		
		/* read the attribute */
		String val = getAttribute(attributes, "val", context);
		// Without a val attribute the listener is not called.
		if (val == null)
			return;
		
		// val is parsed as a color and handed on as a HighlightProperty.
		HighlightProperty color = StyleValueParser.parseColor(val);
		listener.get().onValue(color);
	}
	
	public final static void noop() {
		/* empty */
	}
	
	public static interface ValueListener {
		public void onValue(HighlightProperty color);
	}
	
	protected WeakReference<ValueListener> listener;
}
