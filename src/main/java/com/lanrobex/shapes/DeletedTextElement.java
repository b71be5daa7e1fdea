package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

/**
 * Handles delText: its characters go to the target as run text.
 */
public final class DeletedTextElement extends WordElementHandler {

	protected WeakReference<ParseListener> target;

	public DeletedTextElement(ParseListener target) {
		super("delText");
		if (target != null) {
			this.target = new WeakReference<ParseListener>(target);
		}
	}

	@Override
	public final void onCharacters(char[] ch, int start, int length) throws XmlParseException {
		target.get().onText(ch, start, length);
	}
}
