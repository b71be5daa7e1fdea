/*
 * Gathers the tab stops of a tabs element. Each tab child gets its own TabElement, which reports
 * its TabProps from its start tag. The whole list is delivered to the callback when the tabs
 * element closes. Any child other than tab is skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a {@code tabs} element and its {@code tab} children.
 */
public final class TabsElement extends WordElementHandler
		implements  TabElement.TabConsumer {
	private TabsConsumer callback;

	public interface TabsConsumer {
		void accept(TabsNode tabs);
	}


	private TabsNode props;


	public TabsElement(TabsConsumer callback) {
		super("tabs");
		this.callback = callback;
		props = new TabsNode();
		props.setName("tabs");
	}


	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		callback.accept(props);
	}


	@Override
	public final void onStart(
			String localName,
			Attributes attributes,
			XmlParserBase context)
			throws XmlParseException {
		super.onStart(localName, attributes, context);

	}

	@Override
	public final void startElement(XmlParserBase context, String namespaceURI, Attributes attrs) throws SAXException {
		final String localName = resolveName(namespaceURI, context);

		if ("tab".equals(localName)) {
			handleStart(new TabElement(this), context, namespaceURI, attrs);
		} else {
			context.skipElement();
		}
	}


	@Override
	public final void accept(TabProps child) {
		// This uses props.add instead of the addChild used by the other container handlers here.
		props.add(child);
	}

}
