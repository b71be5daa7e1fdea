package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Very simplistic element that does not handle any attribute except val.
 * 
 * Made with a ValueListener, val is parsed as a color; made with a ValueCallback, val is kept as
 * text in a TabIndexNode node that is reported at every start.
 */
public class ValueHandler extends WordElementHandler {
	public ValueHandler(String tag, ValueListener listener) {
		super(tag);
		assert listener != null;
		this.listener = new WeakReference<ValueListener>(listener);
	}
	
	public interface ValueCallback
	{
		void accept(TabIndexNode value);
	}

	private ValueCallback callback;
	private TabIndexNode model;

	/**
	 * The constructor argument is used as the element name for matching and for the model. One
	 * class therefore serves any element whose only attribute is val.
	 */
	public ValueHandler(ValueCallback callback, String nsUri) 
	{
		super(nsUri);
		this.callback = callback;
		this.model = new TabIndexNode();
		this.model.setName(nsUri);
	}

	@Override
	public final void onStart(String s, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(s, attributes, context);
		
		if (callback != null) {
			ElementInfo namespace = context.findNamespaceById(- 1);
			// An element without the prefixed val is still reported, with val left unset.
			String value = attributes.getValue(namespace.prefix + "val");
			if (value != null) { this.model.val = value; }
			this.callback.accept(this.model);
			return;
		}
		
		ValueListener target = listener == null ? null : listener.get();
		if (target == null)
			return;
		
		/* read the attribute */
		String val = getAttribute(attributes, "val", context);
		// Without a val attribute the listener is not called.
		if (val == null)
			return;
		
		// val is parsed as a color and handed on as a HighlightProperty.
		HighlightProperty color = StyleValueParser.parseColor(val);
		target.onValue(color);
	}
	
	public final static void noop() {
		/* empty */
	}
	
	public static interface ValueListener {
		public void onValue(HighlightProperty color);
	}
	
	protected WeakReference<ValueListener> listener;
}
