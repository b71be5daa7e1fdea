package com.lanrobex.shapes;

/**
 * An element rule which describes a type which is parsed by a child handler.
 */
public class ChildRule {

	/**
	 * The tag name this rule matches.
	 */
	protected String				tagName;

	/**
	 * Id of the namespace the tag must belong to.
	 */
	protected int index;

	/**
	 * The handler implementing this rule.
	 */
	private OoxmlTagHandler handler;

	/**
	 * Flag given at construction; false by default.
	 */
	public boolean required;

	public ChildRule(int index, String tagName, OoxmlTagHandler handler) {
		this(index, tagName, handler, false);
	}

	public ChildRule(int index, String tagName, OoxmlTagHandler handler, boolean required) {
		this.tagName = tagName;
		this.handler = handler;
		this.index = index;

		this.required = required;
	}

	/**
	 * Resolves the namespace by id at match time; info may be null if no scope holds the id.
	 */
	public boolean matchChild(String tagName, XmlParserBase parser, OoxmlTagHandler[] childHandler) {
		ElementInfo info = parser.findNamespaceById(index);

		boolean matches = OoxmlTagHandler.matchesName(tagName, this.tagName, parser, info);

		if (matches) {
			// childHandler is a one-slot out parameter, written only on a match.
			childHandler[0] = handler;
		}
		return matches;
	}
}
