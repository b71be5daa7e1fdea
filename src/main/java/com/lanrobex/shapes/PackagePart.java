package com.lanrobex.shapes;

/**
 * One part of a presentation package (presentation.xml, a slide, a theme, a relationships part
 * ...) as loaded into the EntityRegistry: its parsed content and what kind of part it is.
 */
public final class PackagePart extends Entity<Object> {

	private Object content;

	private PartType type;

	public PackagePart(ResourceKey key) {
		super(key);
	}

	/**
	 * A SAX handler given here stands for the element tree it built, so its root is kept.
	 */
	public final void setContent(Object content) {
		if (content instanceof BaseSaxHandler) {
			this.content = ((BaseSaxHandler) content).root;
		} else {
			this.content = content;
		}
	}

	public final Object getContent() {
		return content;
	}

	public final void setType(PartType type) {
		this.type = type;
	}
}
