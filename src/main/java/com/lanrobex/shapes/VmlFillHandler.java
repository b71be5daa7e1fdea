package com.lanrobex.shapes;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Handler for the VML fill element. */
public final class VmlFillHandler extends WordElementHandler implements
		FillHandler.FillCallback {
	/** Listener for notifying XML data.*/
	protected FillListener listener;
	/** Fill. */
	public VmlFill fill;

	/**
	 * A listener which should reacts to the parsing event:
	 * 
	 * <p>
	 * This interface defines one method, {@link #accept(VmlFill)}. This
	 * method will be called once the fill data has been parsed. This result
	 * will be passed to this method.
	 */
	public interface FillListener {
		/** Define the action that should be done once the XML data is parsed.*/
		public void accept(final VmlFill fill);
	}

	/**
	 * Constructor of VmlFillHandler. Initialize the {@link #listener} and
	 * {@link #fill}.
	 * 
	 * @param context
	 *            The parent context.
	 */
	public VmlFillHandler(final FillListener context) {
		// Registers this handler for the local name "fill" in the namespace with id -5.
		// GroupHandler looks up its fill children in the same namespace.
		super(-5, "fill");

		// a listener is needed in order to return the data.
		if (context != null) {
			listener = context;
		}

		// the element that collects the parsed data
		fill = new VmlFill();
		fill.setName("fill");
	}

	/**
	 * Overwrite endElement() of {@link ContainerHandler}. After calling
	 * <code>super.endElement(...)</code>, {@link #fill} has been filled with
	 * parsed data and is ready to be used. We then call the listener, passing
	 * {@link #fill} as parameter.
	 */
	@Override
	public final void onClose(final XmlParserBase parser)
			throws XmlParseException {
		// Make sure we pass the same object!!
		super.onClose(parser);
		// Runs once per fill element, at its end. Nested fill children end earlier, so they are
		// already in fill through accept(FillSpec). A null context leaves listener null, and this
		// call then throws NullPointerException.
		listener.accept(fill);
	}

	/**
	 * Overwrite readAttributes() of {@link ContainerHandler}. After calling
	 * <code>super.readAttributes(...)</code>, {@link #fill} needs to be filled
	 * with information from its attributes. We first need to find the
	 * namespace prefix and then read the attributes.
	 */
	@Override
	public final void onStart(final String name,
			final Attributes attributes, final XmlParserBase parser)
			throws XmlParseException {
		super.onStart(name, attributes, parser);

		// Processes the attributes
		String val;
		// One builder is reused for every prefixed name. Each use must start with setLength(0), or
		// the names would run together.
		final StringBuilder sb = new StringBuilder();

		// prefix of the namespace with id -6, used for the prefixed attributes
		ElementInfo nsinfo = parser.findNamespaceById(-6);
		final String vmlprefix = nsinfo.prefix;

		// 001 attr
		if ((val = attributes.getValue("alignshape")) != null) {
			// Unprefixed values are stored as raw strings; no value is checked here.
			fill.alignShape = val;
		}

		// 002 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("althref");
		// Attributes.getValue(String) matches the qualified name. Each prefixed attribute is
		// therefore looked up as the prefix followed directly by the local name, with nothing
		// inserted between them.
		if ((val = attributes.getValue(sb.toString())) != null) {
			fill.altHref = val;
		}

		// 003 attr
		if ((val = attributes.getValue("angle")) != null) {
			// Double.parseDouble accepts forms like "45" or "1e2". BigDecimal.valueOf goes through
			// Double.toString, so these become 45.0 and 100.0. Text that is not a number, and also
			// "NaN" or "Infinity", ends in a NumberFormatException, which is not caught here.
			final BigDecimal d = BigDecimal.valueOf(Double.parseDouble(val));
			fill.angle = d;
		}

		// 004 attr
		if ((val = attributes.getValue("aspect")) != null) {
			fill.aspect = val;
		}

		// 005 attr
		if ((val = attributes.getValue("color")) != null) {
			fill.color = val;
		}

		// 006 attr
		if ((val = attributes.getValue("color2")) != null) {
			fill.color2 = val;
		}

		// 007 attr
		if ((val = attributes.getValue("colors")) != null) {
			fill.colors = val;
		}

		// 008 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("detectmouseclick");
		if ((val = attributes.getValue(sb.toString())) != null) {
			fill.detectMouseClick = val;
		}

		// 009 attr
		if ((val = attributes.getValue("focus")) != null) {
			fill.focus = val;
		}

		// 010 attr
		if ((val = attributes.getValue("focusposition")) != null) {
			fill.focusPosition = val;
		}

		// 011 attr
		if ((val = attributes.getValue("focussize")) != null) {
			fill.focusSize = val;
		}

		// 012 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("href");
		if ((val = attributes.getValue(sb.toString())) != null) {
			fill.href = val;
		}

		// 013 attr
		if ((val = attributes.getValue("id")) != null) {
			fill.id = val;
		}

		// 014 attr
		if ((val = attributes.getValue("method")) != null) {
			fill.method = val;
		}

		// 015 attr
		if ((val = attributes.getValue("on")) != null) {
			fill.on = val;
		}

		// 016 attr
		if ((val = attributes.getValue("opacity")) != null) {
			fill.opacity = val;
		}

		// 017 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("opacity2");
		if ((val = attributes.getValue(sb.toString())) != null) {
			fill.opacity2 = val;
		}

		// 018 attr
		if ((val = attributes.getValue("origin")) != null) {
			fill.origin = val;
		}

		// 019 attr
		if ((val = attributes.getValue("position")) != null) {
			fill.position = val;
		}

		// 020 attr
		if ((val = attributes.getValue("recolor")) != null) {
			fill.recolor = val;
		}

		// 021 rel attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("relid");
		if ((val = attributes.getValue(sb.toString())) != null) {
			fill.relId = val;
		}

		// 022 attr
		if ((val = attributes.getValue("rotate")) != null) {
			fill.rotate = val;
		}

		// 023 attr
		if ((val = attributes.getValue("size")) != null) {
			fill.size = val;
		}

		// 024 attr
		if ((val = attributes.getValue("src")) != null) {
			fill.src = val;
		}

		// 025 o attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("title");
		if ((val = attributes.getValue(sb.toString())) != null) {
			fill.title = val;
		}

		// 026 attr
		if ((val = attributes.getValue("type")) != null) {
			fill.type = val;
		}

		// prefix of the namespace with id -200
		nsinfo = parser.findNamespaceById(-200);
		// The id from the namespace with id -200 goes to namespacedId. It never overwrites the
		// unprefixed id read above.
		final String odfdrawprefix = nsinfo.prefix;

		// 027 prefixed id attr
		sb.setLength(0);
		sb.append(odfdrawprefix);
		sb.append("id");
		if ((val = attributes.getValue(sb.toString())) != null) {
			fill.namespacedId = val;
		}

		return;
	}

	/**
	 * Whenever encounters a starting tag in the XML data, this method will be
	 * called. If the tag should be processed by this class / method, the method
	 * should be put here. Otherwise, this method should be consider passed to
	 * other elements or skip the tag.
	 * 
	 * <p>
	 * Only a nested fill element is handled; any other child is skipped.
	 */
	@Override
	public final void startElement(final XmlParserBase parser,
			final String elementName, final Attributes attributes)
			throws SAXException {
		// local name of the child in the namespace with id -6
		final String qname = stripPrefix(elementName,
				parser.findNamespaceById(-6));
		// compareTo returning 0 means an exact, case-sensitive match.
		final int result = qname.compareTo("fill");
		if (result == 0) {
			// The nested element gets a FillHandler, not a VmlFillHandler. Its result comes back
			// through accept(FillSpec) below.
			final FillHandler newHandler = new FillHandler(this);
			handleStart(newHandler, parser, elementName, attributes);
			return;
		}
		parser.skipElement();

	}

	/** Set the child of this class. */
	@Override
	public final void accept(final FillProperties child) {
		// Children are appended in the order their elements end, which for siblings is document
		// order.
		fill.addChild(child);
	}
}
