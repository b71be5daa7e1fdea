package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Collects the ilvl and numId children of numPr and reports both to the listener once, when the
 * element closes.
 */
public final class NumPrElement extends RuleBasedElementHandler {

	/**
	 * Gather the child numPr properties
	 * 
	 */
	public interface NumPrListener {
		public void onNumPr(int ilvl, int numId);
	}

	/**
	 * Writes the parsed ilvl into the enclosing numPr through the parent reference. Nothing is
	 * reported until the close tag.
	 */
	static final class IlvlElement extends ChildElementBase<NumPrElement>
			implements DecimalNumberElement.BooleanCallback {

		/**
		 * Handle the ilvl child.
		 * 
		 * @param parent
		 */
		public IlvlElement(NumPrElement parent) {
			super(parent);
		}

		/**
		 * Called when the value is fully parsed. "ilvl" is the indent level.
		 * 
		 * @param value
		 *            the value!
		 * @throws XmlParseException
		 */
		@Override
		public final void accept(IntAttribute value) throws XmlParseException {
			// signal a new indent level
			parent.get().ilvl = value.getValue().intValue();
		}
	}

	static final class NumIdElement extends ChildElementBase<NumPrElement>
			implements DecimalNumberElement.BooleanCallback {

		/**
		 * Handle the numId child.
		 * 
		 * @param parent
		 */
		public NumIdElement(NumPrElement parent) {
			super(parent);
		}

		/**
		 * Called when the value is fully parsed. "numId" is the numbering id.
		 * 
		 * @param value
		 *            the value!
		 * @throws XmlParseException
		 */

		@Override
		public final void accept(IntAttribute value) throws XmlParseException {
			// Each numId child overwrites the field, so the last one inside the same numPr wins.
			parent.get().numId = value.getValue().intValue();
		}

	}

	// ********************************* public methods ************************//

	/**
	 * Handle the numPr tag.
	 * 
	 * @param nl
	 *            the listener
	 */
	public NumPrElement(NumPrListener nl) {
		super("numPr");
		if (nl != null) {
			listener = new WeakReference<NumPrListener>(nl);
		}

		// Only children named ilvl and numId are matched.
		children = new ChildRule[] {

		new NamedChildRule("ilvl", new DecimalNumberElement("ilvl",
				new IlvlElement(this))),
				new NamedChildRule("numId", new DecimalNumberElement("numId",
						new NumIdElement(this))),

		};
	}

	/**
	 * Notify the listener that we are done.
	 * 
	 * @param parser
	 *            the parser
	 */

	@Override
	public final void onClose(XmlParserBase parser) {
		// If the listener has been collected, the values are dropped and nothing is reported.
		if (listener.get() == null) {
			return;
		}
		listener.get().onNumPr(ilvl, numId);
	}

	/**
	 * Called upon an open tag. Initialize defaults.
	 * 
	 * @param tag
	 *            the tag name being parsed
	 * @param attr
	 *            the element attributes
	 * @param parser
	 *            the parser
	 * @throws XmlParseException
	 */
	@Override
	public final void startElement(String tag, Attributes attr,
			XmlParserBase parser) throws XmlParseException {
		super.startElement(tag, attr, parser);

		// reset to defaults

		ilvl = 0;
		// Reset on every start so values from an earlier numPr do not leak. A missing child is
		// reported as 0.
		numId = 0;

	}

	// ********************************* protected data ************************//

	protected int ilvl;

	protected WeakReference<NumPrListener> listener;
	protected int numId;

}
