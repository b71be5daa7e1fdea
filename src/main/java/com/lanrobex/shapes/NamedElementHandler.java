/*
 * Base for handlers bound to one tag name, which resolve their namespace from a numeric kind. Kind
 * 0 means the parser's default namespace; any other value is looked up by id. The one-argument
 * constructor uses kind 0.
 */
package com.lanrobex.shapes;

public abstract class NamedElementHandler extends OoxmlTagHandler {
	protected int kind;
	protected String name;

	public NamedElementHandler(String name) {
		this(0, name);
	}

	protected NamedElementHandler(int kind, String name) {
		this.kind = kind;
		this.name = name;
	}

	@Override
	public final ElementInfo getNamespaceContext(XmlParserBase ctx) {
		ElementInfo context = null;
		if (kind == 0) {
			context = ctx.findDefaultNamespace();
		} else {
			context = ctx.findNamespaceById(kind);
		}
		return context;
	}

	@Override
	public final String getTagName() {
		return name;
	}
}
