/*
 * Copies the displayText and value2 attributes of a listItem element into a ListItemProps and
 * passes it to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the attributes of a listItem element and reports them to the listener.
 */
public final class ListItemHandler extends WordElementHandler {

	private ListItemProps props;

	private ListItemListener listener;

	public ListItemHandler(final ListItemListener listener) {
		super("listItem");
		this.listener = listener;
		props = new ListItemProps();
		props.setName("listItem");
	}

	public interface ListItemListener {
		void onListItem(ListItemProps result);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		super.onStart(qName, atts, context);
		ElementInfo info = context.findNamespaceById(-1);
		String s = info.prefix;
		String displayText;
		String value2;


		// Both names carry the prefix of namespace id -1; missing attributes leave the fields
		// untouched.
		if ((displayText = atts.getValue(s + "displayText")) != null) {
			props.displayText = displayText;
		}

		if ((value2 = atts.getValue(s + "value2")) != null) {
			props.value2 = value2;
		}

		// The result is reported from onStart, since this handler has no onClose override.
		listener.onListItem(props);
	}
}
