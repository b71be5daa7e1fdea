/*
 * Builds an SdtDropDownListNode from a dropDownList element. onStart copies the lastValue
 * attribute, and each listItem child is parsed by a ListItemHandler that reports back through
 * onListItem. onClose hands the finished node to the listener, and other children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a dropDownList element and collects its listItem children.
 */
public final class DropDownListHandler extends WordElementHandler
implements ListItemHandler.ListItemListener {

	private SdtDropDownListNode props;

	private DropDownListListener listener;

	public DropDownListHandler(final DropDownListListener listener) {
		super("dropDownList");
		this.listener = listener;
		props = new SdtDropDownListNode();
		props.setName("dropDownList");
	}

	public interface DropDownListListener {
		void onDropDownList(SdtDropDownListNode results);
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		// The node is delivered only at close, after every listItem has been added.
		listener.onDropDownList(props);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		super.onStart(qName, atts, context);
		ElementInfo info = context.findNamespaceById(-1);
		String s = info.prefix;
		String lastValue;


		// The attribute name is the prefix of namespace id -1 joined to lastValue, so it must
		// match the qualified name as written; when the attribute is absent the field keeps its
		// default.
		if ((lastValue = atts.getValue(s + "lastValue")) != null) {
			props.lastValue = lastValue;
		}
	}

	@Override
	public void startElement(XmlParserBase context, String qName, Attributes atts) throws SAXException {
		String localName = resolveName(qName, context);
		if ("listItem".equals(localName)) {
			final ListItemHandler child;
			child = new ListItemHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
		context.skipElement();
	}

	@Override
	public void onListItem(ListItemProps result) {
		props.addChild(result);
	}

}
