package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

/**
 * Handles t: its characters go to the target as run text.
 */
public final class RunTextElement extends WordElementHandler {

	protected WeakReference<ParseListener> target;

	public RunTextElement(ParseListener target) {
		super("t");
		if (target != null) {
			this.target = new WeakReference<ParseListener>(target);
		}
	}

	@Override
	public final void onCharacters(char[] ch, int start, int length) throws XmlParseException {
		target.get().onText(ch, start, length);
	}
}
