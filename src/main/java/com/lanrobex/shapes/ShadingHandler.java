/*
 * Reads the fill, pattern color and pattern of a shd element and reports each one found to a
 * weakly held listener, resolving theme colors against a weakly held theme.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Parse a <code>w:shd</code> element.
 */
public final class ShadingHandler extends WordElementHandler {

	public interface ShadingListener {

		void setColor(ColorProperty color);

		void setFill(ColorProperty color);

		void setPattern(IntValue pattern);
	}

	protected WeakReference<ShadingListener> shadingListener;
	protected WeakReference<Theme> themeHolder;

	public ShadingHandler(final ShadingListener shading, final Theme theme) {
		super("shd");
		this.themeHolder = new WeakReference<Theme>(theme);
		this.shadingListener = new WeakReference<ShadingHandler.ShadingListener>(
				shading);
	}

	@Override
	public void onStart(final String uri, final Attributes attrs,
			final XmlParserBase g) throws XmlParseException {
		super.onStart(uri, attrs, g);
		// If the listener has been collected, none of the attributes are read.
		if (shadingListener.get() == null)
			return;

		final ElementInfo info = g.findNamespaceById(-1);
		final String space = info.prefix;
		// Theme fill
		String themeFill = attrs.getValue(space + "themeFill");
		// Direct fill
		String fill = attrs.getValue(space + "fill");
		// Theme fill tint
		final String themeFillTint = attrs.getValue(space + "themeFillTint");
		// Theme fill shade
		final String themeFillShade = attrs.getValue(space + "themeFillShade");
		// A fill is reported when either themeFill or fill is present; tint and shade only adjust
		// that color and are ignored when both are absent.
		if (themeFill != null || fill != null) {
			final ColorProperty color = ColorElement.resolveColor(themeFill,
					themeFillTint, themeFillShade, fill, themeHolder.get());
			shadingListener.get().setFill(color);
		}
		// Read pattern color
		final ColorProperty color = ColorElement.resolveColorAttr(attrs, g, "color",
				themeHolder.get());
		if (color != null) {
			shadingListener.get().setColor(color);
		}

		final String val = attrs.getValue(space + "val");
		if (val == null)
			return;
		// A val the parser does not know gives -1, and then no pattern is reported.
		final int pattern = StyleValueParser.parseShadingPattern(val);
		if (pattern != -1) {
			shadingListener.get().setPattern(IntValue.of(pattern));
		}
	}
}
