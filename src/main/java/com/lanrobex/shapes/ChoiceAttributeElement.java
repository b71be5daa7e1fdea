package com.lanrobex.shapes;

import java.util.Map;

/**
 * A child rule for one choice among several tags of a namespace: it matches any tag named in the
 * map and hands out the handler mapped to that name (null means the child is skipped).
 */
public class ChoiceAttributeElement extends ChildRule {

	private final Map<String, ? extends OoxmlTagHandler> choices;

	public ChoiceAttributeElement(int namespaceId, Map<String, ?> choices) {
		super(namespaceId, null, null);
		@SuppressWarnings("unchecked")
		Map<String, ? extends OoxmlTagHandler> handlers = (Map<String, ? extends OoxmlTagHandler>) choices;
		this.choices = handlers;
	}

	@Override
	public boolean matchChild(String tagName, XmlParserBase parser, OoxmlTagHandler[] childHandler) {
		String name = OoxmlTagHandler.stripPrefix(tagName, parser.findNamespaceById(index));
		if (!choices.containsKey(name)) {
			return false;
		}
		childHandler[0] = choices.get(name);
		return true;
	}
}
