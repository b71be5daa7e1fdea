/*
 * Reads the indentation attributes of an "ind" element and forwards each one present to a
 * listener. onStart builds every attribute name from the prefix that the parse context gives for
 * namespace id -1, then parses each value as an integer. Each value found is wrapped in an
 * IntValue and sent through the matching setter, and absent attributes produce no call. The
 * listener is held weakly, so once it has been collected the element is read without any
 * callbacks.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class IndentElementHandler extends WordElementHandler {

	public interface IndentListener {

		void setLeft(IntValue value);

		void setRight(IntValue value);

		void setHanging(IntValue value);

		void setFirstLine(IntValue value);

	}

	protected WeakReference<IndentListener> listener;

	/**
	 * A null listener leaves the reference null, which onStart treats the same as a collected
	 * listener.
	 */
	public IndentElementHandler(IndentListener listener) {
		super("ind");
		if (listener != null) {
			this.listener = new WeakReference<IndentListener>(listener);
		}
	}

	@Override
	public final void onStart(String uri, Attributes attrs,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attrs, context);

		IndentListener listener;

		if (this.listener != null && (listener = this.listener.get()) != null) {

			// Attribute names are qualified with this prefix, so "left" is looked up as the prefix
			// followed by "left".
			ElementInfo efo = context.findNamespaceById(-1);

			String prefix = efo.prefix;
			// One IntAttribute is reused; each present attribute is parsed into it before its
			// value is read.
			IntAttribute val = new IntAttribute();
			String value;

			value = attrs.getValue(prefix + "left");
			if (value != null) {
				val.setFromString(value);
				listener.setLeft(IntValue.of(val.getValue()));
			}

			value = attrs.getValue(prefix + "right");
			if (value != null) {
				val.setFromString(value);
				listener.setRight(IntValue.of(val.getValue()));
			}

			// a hanging indent is stored as a negative first-line indent
			value = attrs.getValue(prefix + "hanging");
			// Example: hanging="720" reaches the listener as -720 through setHanging.
			if (value != null) {
				val.setFromString(value);
				listener.setHanging(IntValue.of(-val.getValue()));
			}

			value = attrs.getValue(prefix + "firstLine");
			if (value != null) {
				val.setFromString(value);
				listener.setFirstLine(IntValue.of(val.getValue()));
			}

		}

	}

}
