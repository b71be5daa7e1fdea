/*
 * Reads a sectPrChange element. Its id, date and author go to the listener as soon as the element
 * starts. The nested sectPr is parsed by a child rule whose result is stored under key 1808, and
 * on close the collected properties go to the listener.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class SectionChangeHandler extends RuleBasedElementHandler
		implements
			SectionPropertiesElement.SectionPropertiesListener {

	public interface SectionChangeListener {
		void setAuthor(StringValue author);

		void setDate(StringValue date);

		void setId(StringValue id);

		void setProps(ChildProperties props);
	}

	protected WeakReference<SectionChangeListener> listener;
	protected ChildProperties props;

	public SectionChangeHandler(final DocxImportContext context,
			final SectionChangeListener listener) {
		super("sectPrChange");

		this.listener = new WeakReference<SectionChangeListener>(listener);
		this.childRules = new ChildRule[] { new NamedChildRule("sectPr",
				new SectionPropertiesElement(context, this)), };
		props = new ChildProperties();
	}

	@Override
	public void startElement(final String uri, final Attributes atts,
			final XmlParserBase g) throws XmlParseException {
		super.startElement(uri, atts, g);

		// Read change id
		final String id = getAttribute(atts, "id", g);
		// Read change author
		final String author = getAttribute(atts, "author", g);
		// Read change date
		final String date = getAttribute(atts, "date", g);

		// Each value is sent even when its attribute is missing; none of them is checked for null.
		listener.get().setId(new StringValue(id));
		listener.get().setDate(new StringValue(date));
		listener.get().setAuthor(new StringValue(author));
	}

	@Override
	public void onClose(final XmlParserBase g) throws XmlParseException {
		super.onClose(g);
		listener.get().setProps(props);
		// Cleared after the hand-off; onSectionProperties makes a new set if another sectPr
		// arrives later.
		props = null;
	}

	@Override
	public void onSectionProperties(final DocumentDefaults defaults) throws XmlParseException {
		if (props == null) {
			props = new ChildProperties();
		}
		props.set(1808, new StyleProperty(defaults));
	}
}
