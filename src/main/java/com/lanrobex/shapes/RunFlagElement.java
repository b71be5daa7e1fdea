package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles an on/off run flag such as noProof. The flag is set unless val turns it off.
 */
public final class RunFlagElement extends WordElementHandler {

	public interface RunFlagListener {
		void setNoProof();
	}

	protected WeakReference<RunFlagListener> listener;

	public RunFlagElement(String name, RunFlagListener listener) {
		super(name);
		if (listener != null) {
			this.listener = new WeakReference<RunFlagListener>(listener);
		}
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		String val = getAttribute(attributes, "val", context);
		if (val == null || BooleanAttribute.parseBoolean(val)) {
			listener.get().setNoProof();
		}
	}
}
