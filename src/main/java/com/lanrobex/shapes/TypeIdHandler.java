/*
 * Reports a pair of attributes from an element, whose name the caller chooses, to a listener as
 * setTypeId(type, id). The "type" attribute is looked up under the prefix for namespace id -1, and
 * "id" under the prefix for namespace id -200. The listener is called only when both attributes
 * are present.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class TypeIdHandler extends WordElementHandler {

	public interface TypeIdListener {
		void setTypeId(String family, String id);
	}

	protected WeakReference<TypeIdListener> listenerRef;

	public TypeIdHandler(String elementName, TypeIdListener listener) {
		super(elementName);

		if (listener != null) {
			this.listenerRef = new WeakReference<TypeIdHandler.TypeIdListener>(listener);
		}
	}

	@Override
	public final void onStart(String namespace, Attributes attributes, XmlParserBase parser) throws XmlParseException {

		super.onStart(namespace, attributes, parser);

		TypeIdListener owner;

		owner = this.listenerRef.get();

		ElementInfo prefixContext;
		String prefix;
		String value;
		String id;

		prefixContext = parser.findNamespaceById(-1);
		prefix = prefixContext.prefix;
		value = attributes.getValue(prefix + "type");

		// the id attribute lives in a different namespace
		prefixContext = parser.findNamespaceById(-200);
		prefix = prefixContext.prefix;
		id = attributes.getValue(prefix + "id");

		// If either attribute is missing, nothing is reported.
		if (value != null && id != null) {
			owner.setTypeId(value, id);
		}

	}

}
