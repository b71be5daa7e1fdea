/*
 * Reads a proofErr element's type attribute into one ProofError and passes it to the listener when
 * the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class ProofErrorParser extends WordElementHandler {
	
	private ProofError proofErr;
	
	public static interface ProofErrorListener {
		void accept(ProofError proofErr);
	}
	
	private ProofErrorListener listener;

	public ProofErrorParser(ProofErrorListener listener) {
		super("proofErr");
		this.listener = listener;
		this.proofErr = new ProofError();
		this.proofErr.setName("proofErr");
	}

	@Override
	public final void onStart(String t, Attributes a, XmlParserBase g) throws XmlParseException {
		super.onStart(t, a, g);
		ElementInfo namespaces = g.findNamespaceById(-1);
		String namespace = namespaces.prefix;
		// The key is the prefix found for namespace id -1 plus "type", so a prefix of "w:" gives
		// "w:type". If the attribute is absent, type is left unchanged.
		String type = a.getValue(String.valueOf(namespace) + "type");
		if (type != null) {
			this.proofErr.type = type;
		}
		this.listener.accept(this.proofErr);
	}
	
}
