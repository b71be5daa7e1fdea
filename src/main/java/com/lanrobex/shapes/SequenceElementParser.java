/*
 * Matches child elements against ordered rules, resuming at childIndex, so each rule matches at
 * most once and only after the rules before it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SequenceElementParser extends RuleBasedElementHandler {
	public SequenceElementParser(int namespaceId, String name) {
		super(namespaceId, name);
	}

	public SequenceElementParser(String name) {
		super(name);
	}

	@Override
	public final void startElement(XmlParserBase parser, String qName,
			Attributes atts) throws SAXException {
		setChildren(children);
		// A required rule that fails before a later match throws XmlParseException. Example: with
		// rules [a required, b optional], a b arriving first fails rule a, which is required, so
		// parsing stops.
		for (int i = childIndex; i < children.length; i++) {
			ChildRule r = children[i];
			OoxmlTagHandler[] handler = new OoxmlTagHandler[1];
			boolean matches = r.matchChild(qName, parser, handler);
			if (matches) {
				childIndex = i+1;
				if (handler[0] != null) {
					OoxmlTagHandler ooxmlTagHandler = handler[0];
					ooxmlTagHandler.onStart(qName, atts, parser);
					parser.pushElement(handler[0]);
				} else {
					// A rule that matches without a handler skips the element but still advances
					// childIndex past that rule.
					parser.skipElement();
				}
				return;
			} else if (r.required) {
				throw new XmlParseException();
			}
		}
		// No remaining rule matched, so the element is skipped and childIndex stays where it was.
		parser.skipElement();
	}
}
