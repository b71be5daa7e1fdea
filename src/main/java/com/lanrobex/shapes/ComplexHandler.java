package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Handles a complex element. Only the ext attribute, keyed by the prefix of namespace -5, is read
 * into a VmlComplex.
 */
public final class ComplexHandler extends WordElementHandler {
	public VmlComplex complex;

	protected ComplexHandler.ComplexListener listener;

	public interface ComplexListener {
		void accept(VmlComplex range);
	}

	public ComplexHandler(ComplexHandler.ComplexListener listener) {
		super(-6, "complex");
		if (listener != null) {
			this.listener = listener;
		}
		complex = new VmlComplex();
		complex.setName("complex");
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase context) throws XmlParseException {
		super.onStart(localName, attrs, context);
		ElementInfo elementInfo = context.findNamespaceById(-5);
		String prefix = elementInfo.prefix;
		String uri = prefix + "ext";
		String value;
		value = attrs.getValue(uri);
		if (value != null)
			complex.ext = value;
		// Fires when the start tag is read, so no content of the element is reflected.
		listener.accept(complex);
	}

}
