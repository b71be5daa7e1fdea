/*
 * Reads the before, after, line and lineRule attributes of a spacing element and passes each one
 * present to a weakly held listener; an absent attribute leaves its setter uncalled.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Read a w:spacing element.
 */
public final class SpacingHandler extends WordElementHandler {

	public interface SpacingListener {

		void setAfter(IntValue after);

		void setBefore(IntValue before);

		void setLineRule(IntValue lineRule);

		void setLine(IntValue lineSpacing);
	}

	protected WeakReference<SpacingListener> listener;

	public SpacingHandler(final SpacingListener pStyle) {
		super("spacing");
		listener = new WeakReference<SpacingListener>(pStyle);
	}

	@Override
	public void onStart(final String uri, final Attributes attrs,
			final XmlParserBase g) throws XmlParseException {
		super.onStart(uri, attrs, g);
		// The local strong reference keeps the listener alive for the whole method; nothing is
		// read if it was already collected.
		final SpacingListener style = listener.get();
		if (style == null)
			return;

		final ElementInfo info = g.findNamespaceById(-1);
		final String space = info.prefix;
		// The same IntAttribute parses before and after, while line gets a fresh one.
		IntAttribute val = new IntAttribute();
		{
			// Space before
			final String before = attrs.getValue(space + "before");
			if (before != null) {
				val.setFromString(before);
				final IntValue value = IntValue.of(val.getValue().intValue());
				style.setBefore(value);
			}
		}
		{
			// Space after
			final String before = attrs.getValue(space + "after");
			if (before != null) {
				val.setFromString(before);
				final IntValue value = IntValue.of(val.getValue().intValue());
				style.setAfter(value);
			}
		}
		{
			// Line height
			val = new IntAttribute();
			final String line = attrs.getValue(space + "line");
			if (line != null) {
				val.setFromString(line);
				final IntValue value = IntValue.of(val.getValue().intValue());
				style.setLine(value);
			}
		}
		{
			// Line spacing rule
			final String lineRule = attrs.getValue(space + "lineRule");
			if (lineRule != null) {
				IntValue value = IntValue.of(0);
				if (lineRule.compareTo("auto") == 0)
					value = IntValue.of(0);
				if (lineRule.compareTo("exact") == 0)
					value = IntValue.of(1);
				if (lineRule.compareTo("atLeast") == 0)
					value = IntValue.of(2);
				style.setLineRule(value);
			}
		}
	}

}
