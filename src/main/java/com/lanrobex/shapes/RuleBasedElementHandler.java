package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Element handler whose children are picked by a list of rules. A child that no rule matches, or
 * whose rule has no handler, is skipped. Subclasses hook in through onStart/onClose or their
 * startElement(String, Attributes, XmlParserBase)/endElement(XmlParserBase) forms.
 */
public abstract class RuleBasedElementHandler extends WordElementHandler {

	/**
	 * Tried in order; the first rule that matches a child tag gets it. Subclasses fill either
	 * field; childRules wins when both are set.
	 */
	protected ChildRule[] childRules;
	protected ChildRule[] children;

	/**
	 * For subclasses that match their rules in sequence: the index of the next rule to try. It is
	 * reset when the element starts.
	 */
	protected int childIndex;

	/**
	 * Sets the rules the children are matched against.
	 */
	protected final void setChildren(ChildRule[] rules) {
		children = rules;
	}

	public RuleBasedElementHandler(String name) {
		super(name);
	}

	public RuleBasedElementHandler(int kind, String name) {
		super(kind, name);
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		childIndex = 0;
		startElement(name, attributes, context);
	}

	/**
	 * Called when this element opens, before it becomes the current element.
	 */
	public void startElement(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		endElement(context);
	}

	/**
	 * Called when this element closes, while it is still the current element.
	 */
	protected void endElement(XmlParserBase context) throws XmlParseException {
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		ChildRule[] rules = childRules != null ? childRules : children;
		if (rules != null) {
			OoxmlTagHandler[] handler = new OoxmlTagHandler[1];
			for (ChildRule rule : rules) {
				if (rule != null && rule.matchChild(name, context, handler)) {
					if (handler[0] != null) {
						handleStart(handler[0], context, name, attributes);
					} else {
						context.skipElement();
					}
					return;
				}
			}
		}
		context.skipElement();
	}
}
