package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/*
 * Parses an "f" element and passes its "eqn" attribute to the listener.
 */
public final class FormulaElement extends WordElementHandler {

	public VmlFormula formula; // the variable we need to store our formula

	/*
	 * the listener class. This is a variable we need so we can communicate the
	 * data parsed to the parent element
	 */
	protected FormulaListener listener;

	/*
	 * The interface that needs to be implemented by the listener class. This is
	 * how the parent gets the result.
	 */
	public interface FormulaListener {
		void accept(VmlFormula formula);
	}

	/*
	 * The Constructor. There we assign the listener, that this class
	 * communicates to.
	 */
	public FormulaElement(FormulaListener listener) {
		super(-5, "f");
		if (listener != null) {
			this.listener = listener;
		}
		formula = new VmlFormula();
		formula.setName("f");
	}

	/*
	 * Reads the attribute "eqn" into the formula and hands the formula to the
	 * listener.
	 */
	@Override
	public final void onStart(String uri, Attributes atts,
			XmlParserBase parser) throws XmlParseException {
		super.onStart(uri, atts, parser);
		String val = null;
		if ((val = atts.getValue("eqn")) != null) {
			formula.equation = val;
		}
		// The formula is handed over as soon as the attributes are read, not when the element
		// ends. With no eqn attribute, the equation keeps its initial value.
		listener.accept(this.formula);
	}
}
