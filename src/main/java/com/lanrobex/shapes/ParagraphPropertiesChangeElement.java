package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles pPrChange. It reports id, date and author on the start tag, then hands the properties
 * from the nested pPr to the listener on close.
 */
public final class ParagraphPropertiesChangeElement extends RuleBasedElementHandler
		implements ParagraphPropertiesElement.ParagraphPropertiesListener {

	// ******************************** members ********************************//

	public interface ParagraphPropertiesChangeListener {

		public void setId(StringValue id);

		public void setDate(StringValue date);

		public void setAuthor(StringValue an);

		public void setChangeProps(ChildProperties childProperties);

	}

	// ********************************* constructor ***************************//

	public ParagraphPropertiesChangeElement(DocxImportContext dm,
			ParagraphPropertiesChangeListener _listener) {
		super("pPrChange");

		listener = new WeakReference<ParagraphPropertiesChangeListener>(
				_listener);

		// This object is passed as the listener of the nested pPr, whose results arrive through
		// applyDefaults.
		children = new ChildRule[] { new NamedChildRule(
				"pPr",
				new ParagraphPropertiesElement(this, dm)

		) };
	}

	// ********************************* public methods ************************//

	/**
	 * Store the properties collected by the nested pPr element.
	 */
	@Override
	public final void onParagraphProperties(DefaultSectionProps defaultProps)
			throws XmlParseException {
		// Creates the store if applyDefaults runs when none exists, e.g. after onClose has
		// cleared it.
		if (changeProps == null) {
			changeProps = new ChildProperties();
		}
		// The collected defaults are stored under key 1804, wrapped in a StyleProperty.
		changeProps.setProperty(1804,
				new StyleProperty(defaultProps));
	}

	/**
	 * Inspect the start tag.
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

		String id = getAttribute(attr, "id", parser);
		String author = getAttribute(attr, "author", parser);
		String date = getAttribute(attr, "date", parser);

		// Absent attributes are still reported, as StringValue objects built from null.
		listener.get().setId(new StringValue(id));
		listener.get().setDate(new StringValue(date));
		listener.get().setAuthor(new StringValue(author));

		// A fresh store per element keeps properties of an earlier pPrChange from carrying over.
		changeProps = new ChildProperties();

	}

	/**
	 * Notify that the element is complete. Hand the collected properties to
	 * the listener.
	 * 
	 * @param parser
	 *            the parser
	 * @throws XmlParseException
	 */
	@Override
	public final void onClose(XmlParserBase parser)
			throws XmlParseException {

		super.onClose(parser);

		// Passes the store built since the start tag. It is then dropped, so nothing is held
		// between elements.
		listener.get().setChangeProps(changeProps);

		// dispose

		changeProps = null;

	}

	// ********************************* protected data ************************//

	protected WeakReference<ParagraphPropertiesChangeListener> listener;

	protected ChildProperties changeProps;

}
