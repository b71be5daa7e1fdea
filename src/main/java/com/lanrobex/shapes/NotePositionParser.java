/*
 * Reads a pos element's val attribute into a NotePosition and passes it to the listener as soon as
 * the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class NotePositionParser extends WordElementHandler {
	public interface PositionListener {
		void accept(NotePosition value);
	}

	private NotePosition model;
	private PositionListener listener;

	public NotePositionParser(PositionListener listener) {
		super("pos");
		this.listener = listener;
		this.model = new NotePosition();
		this.model.setName("pos");
	}

	@Override
	public void onStart(final String tag, final Attributes atts, final XmlParserBase reader)
			throws XmlParseException {
		super.onStart(tag, atts, reader);
		
		final ElementInfo namespace = reader.findNamespaceById(-1);

		final String prefix = namespace.prefix;

		// val is looked up under the prefix of namespace -1 and kept unchecked; if it is absent,
		// the field keeps its initial value.
		String attr = atts.getValue(prefix + "val");
		if (attr != null) {
			model.val = attr;
		}

		listener.accept(model);
	}

}
