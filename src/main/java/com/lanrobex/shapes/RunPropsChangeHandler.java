/*
 * Parses an rPrChange element. Its author and date attributes go to the listener as soon as the
 * element starts. A nested rPr is parsed by RunPropertiesElement, which calls back
 * onRunProperties. That result is wrapped under key 1805 of a ChildProperties and handed to the
 * listener when the element closes. The listener is held only through a WeakReference.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class RunPropsChangeHandler extends RuleBasedElementHandler implements RunPropertiesElement.RunPropertiesListener {
	protected WeakReference<Listener> listener;
	protected ChildProperties runProps;

	public RunPropsChangeHandler(final DocxImportContext document, final Listener listener) {
		super("rPrChange");
		this.listener = new WeakReference<Listener>(listener);
		// Initialize children parsers
		this.children = new ChildRule[] { 
			// rPr (Run Properties)
			new NamedChildRule("rPr", new RunPropertiesElement(this, document)), 
		};
		this.runProps = new ChildProperties();
	}

	@Override
	public final void onClose(final XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		// An element with no rPr child still yields a properties object: the one made in the
		// constructor, or a fresh empty one after an earlier close cleared the field.
		listener.get().onProperties(runProps != null ? runProps : new ChildProperties());
		// Clearing hands the delivered object over to the listener, so a later onRunProperties
		// starts a new set instead of writing into it.
		runProps = null;
	}

	@Override
	public final void onStart(final String uri, final Attributes attrs, final XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attrs, context);
		final String author = getAttribute(attrs, "author", context);
		final String date = getAttribute(attrs, "date", context);
		if(author != null) {
			listener.get().onAuthor(new StringValue(author));
		}
		if(date != null) {
			listener.get().onDate(new StringValue(date));
		}
	}

	@Override
	public final void onRunProperties(final RunProperties runProps) throws XmlParseException {
		if(this.runProps == null) {
			this.runProps = new ChildProperties();
		}
		this.runProps.setProperty(1805, new StyleProperty(runProps));
	}

	public interface Listener {
		void onProperties(final ChildProperties properties);
		void onDate(final StringValue date);
		void onAuthor(final StringValue author);
	}
}
