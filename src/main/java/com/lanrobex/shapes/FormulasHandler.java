package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Handler for the VML formulas element. */
public final class FormulasHandler extends WordElementHandler implements
		FormulaElement.FormulaListener {
	/** Listener for notifying the context which calls this class. */
	protected FormulasListener listener;
	/** Result. */
	public VmlFormulas formulas;

	/**
	 * A listener which should reacts to this parsing event:
	 * 
	 * <p>
	 * This interface defines one method, {@link #accept(VmlFormulas)}. This
	 * method will be called once the formulas data has been parsed. This result
	 * will be passed to this method.
	 */
	public interface FormulasListener {
		/**
		 * Define the action that should be done once the XML data is parsed.
		 */
		public void accept(final VmlFormulas formulas);
	}

	/**
	 * Constructor of FormulasHandler. Initialize the {@link #listener} and
	 * {@link #formulas}.
	 * 
	 * @param context
	 *            The parent context.
	 */
	public FormulasHandler(final FormulasListener context) {
		super(-5, "formulas");

		// a listener is needed in order to return the data.
		if (context != null) {
			listener = context;
		}

		// the element that collects the parsed data
		formulas = new VmlFormulas();
		formulas.setName("formulas");
	}

	/**
	 * Overwrite endElement() of {@link ContainerHandler}. After calling
	 * <code>super.endElement(...)</code>, {@link #formulas} has been filled
	 * with parsed data and is ready to be used. We then call the listener,
	 * passing {@link #formulas} as parameter.
	 */
	@Override
	public final void onClose(final XmlParserBase parser)
			throws XmlParseException {
		// Make sure we pass the same object!!
		super.onClose(parser);
		// Runs at the end of the element, so every f child has already been added through
		// accept(VmlFormula). A null context leaves listener null, and this call then throws
		// NullPointerException.
		listener.accept(formulas);
	}

	/**
	 * Whenever encounters a starting tag in the XML data, this method will be
	 * called. If the tag should be processed by this class / method, the method
	 * should be put here. Otherwise, this method should be consider passed to
	 * other elements or skip the tag.
	 * 
	 * <p>
	 * Only f children are handled; any other child is skipped.
	 */
	@Override
	public final void startElement(final XmlParserBase parser,
			final String elementName, final Attributes attributes)
			throws SAXException {
		// local name of the child in the namespace with id -5
		final String qname = stripPrefix(elementName,
				parser.findNamespaceById(-5));

		// Only an exact, case-sensitive "f" in the namespace with id -5 is parsed.
		final int result = qname.compareTo("f");
		if (result == 0) {
			// The FormulaElement reports back to this handler, whose accept(VmlFormula) adds the
			// result to formulas.
			final FormulaElement newHandler = new FormulaElement(this);
			handleStart(newHandler, parser, elementName, attributes);
			return;
		}

		parser.skipElement();
	}

	/** Callback method from {@link FormulaElement}. */
	@Override
	public final void accept(final VmlFormula data) {
		// Formulas keep the order in which their elements end, which is document order.
		formulas.addChild(data);
	}
}
