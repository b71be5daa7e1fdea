/*
 * Builds a gradient fill StyleInfo from a gradFill element and adds it to the theme context when
 * the element closes. onStart creates the style with kind 7 and reads rotWithShape. Stops in gsLst
 * reach setAt through GsElement, which also resolves scheme colors through getValue and getTheme.
 * A lin child sets the angle. A path child changes the kind and passes its fillToRect child
 * through InsetsElement to FillRectSetter.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.InsetsElement.InsetsListener;

import com.lanrobex.shapes.GsElement.GsTarget;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GradientFillHandler extends RuleBasedElementHandler implements GsTarget {

	private ThemeContext theme;

	/**
	 * Recreated at each gradFill start, so each element gets its own style; it must exist before
	 * any child callback writes to it.
	 */
	StyleInfo fillProps;

	public GradientFillHandler(ThemeContext theme) {
		super(-1000, "gradFill");
		this.theme = theme;
		children = new ChildRule[] { new ChildElement("gsLst",
				new GroupElement("gs", new GsElement(this))) };
	}

	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		// Added on close so that the stops, angle and insets gathered from the children are
		// already in it.
		theme.addStyle(fillProps);
		super.onClose(context);
	}


	@Override
	public final void onStart(String tagName, Attributes attrs,
			XmlParserBase context) throws XmlParseException {
		fillProps = new StyleInfo();
		fillProps.kind = 7;
		String rotWithShape = getAttribute(attrs, "rotWithShape", context);
		if (rotWithShape != null) {
			fillProps.rotWithShape = BooleanAttribute
					.parseBoolean(rotWithShape);

		}
		super.onStart(tagName, attrs, context);
	}

	@Override
	public final void setAt(final int at, final ArgbColor color) {
		// positions and colors are parallel lists, and index i of each describes the same stop.
		fillProps.positions.add(at);
		fillProps.colors.add(color);
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final ArgbColor getValue(final String elementName) {
		return theme.getTheme().getColor(elementName);
	}

	@Override
	public final Theme getTheme() {
		return theme.getTheme();
	}

	@Override
	public final void startElement(XmlParserBase context, String uri,
			Attributes attrs) throws SAXException {
		String name = resolveName(uri, context);
		if (name.compareTo("lin") == 0) {
			String ang = getAttribute(attrs, "ang", context);
			if (ang != null) {
				// 60000ths of a degree to 16.16 fixed-point degrees, reversed direction
				int angle = -(int) (((long) Integer.parseInt(ang) << 11) / 1875L);
				fillProps.angle = angle;
			}
			context.skipElement();
		} else if (name.compareTo("path") == 0) {
			String path = getAttribute(attrs, "path", context);
			// A missing path, rect or circle gives kind 4; any other value gives kind 6.
			if (path == null || path.equals("rect")
					|| path.equals("circle"))
				fillProps.kind = 4;
			else
				fillProps.kind = 6;
			handleStart(new SingleChildHandler(-1000,
					"fillToRect", new InsetsElement(
							-1000, "fillToRect",
							new FillRectSetter())), context, uri, attrs);
		}
		super.startElement(context, uri, attrs);
	}

	/**
	 * Writes the fillToRect insets straight into fillProps; as an inner class it sees the style of
	 * the gradFill element being parsed when it is called.
	 */
	public final class FillRectSetter implements InsetsListener {

		protected FillRectSetter() {
		}

		@Override
		public final void onInsets(int left, int top, int right, int bottom) {
			fillProps.left = left;
			fillProps.top = top;
			fillProps.right = right;
			fillProps.bottom = bottom;
		}
	}
}
