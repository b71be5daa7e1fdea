/*
 * Copies the floating-position attributes of a tblpPr element into one TableFloatingPositionValue
 * named "tblpPr" and passes it to the listener at the end of onStart. Ten attributes are read,
 * each under the namespace prefix and only when present. The listener may therefore get a value
 * with some fields never set here.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class TablePositionParser extends WordElementHandler {
	private TableFloatingPositionValue floatingPos;
	private PositionListener listener;

	public TablePositionParser(PositionListener l) {
		super("tblpPr");
		this.listener = l;
		this.floatingPos = new TableFloatingPositionValue();
		this.floatingPos.setName("tblpPr");
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		// Each key joins the prefix of the namespace with id -1 to the attribute name.
		// String.valueOf writes a null prefix as "null" instead of failing.
		final String p = context.findNamespaceById(-1).prefix;
		String s;
		if ((s = attributes.getValue(String.valueOf(p) + "leftFromText")) != null)
			this.floatingPos.leftFromText = s;
		if ((s = attributes.getValue(String.valueOf(p) + "rightFromText")) != null)
			this.floatingPos.rightFromText = s;
		if ((s = attributes.getValue(String.valueOf(p) + "topFromText")) != null)
			this.floatingPos.topFromText = s;
		if ((s = attributes.getValue(String.valueOf(p) + "bottomFromText")) != null)
			this.floatingPos.bottomFromText = s;
		if ((s = attributes.getValue(String.valueOf(p) + "vertAnchor")) != null)
			this.floatingPos.vertAnchor = s;
		if ((s = attributes.getValue(String.valueOf(p) + "horzAnchor")) != null)
			this.floatingPos.horzAnchor = s;
		if ((s = attributes.getValue(String.valueOf(p) + "tblpXSpec")) != null)
			this.floatingPos.tblpXSpec = s;
		if ((s = attributes.getValue(String.valueOf(p) + "tblpX")) != null)
			this.floatingPos.tblpX = s;
		if ((s = attributes.getValue(String.valueOf(p) + "tblpYSpec")) != null)
			this.floatingPos.tblpYSpec = s;
		if ((s = attributes.getValue(String.valueOf(p) + "tblpY")) != null)
			this.floatingPos.tblpY = s;
		// Every value stays the raw attribute string; tblpX and tblpY are not converted to numbers
		// here.
		this.listener.accept(this.floatingPos);
	}

    /**
     * Because this interface is nested in this class, it is a different type from the
     * PositionListener nested in PositionParser, even though the two share a name.
     */
    public interface PositionListener {
        void accept(TableFloatingPositionValue value);
    }
}
