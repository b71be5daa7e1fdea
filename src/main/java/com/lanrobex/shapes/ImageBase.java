package com.lanrobex.shapes;

/**
 * Base of a document's images: the document it belongs to and its name. Two images are equal
 * when they are of the same class and have the same name.
 */
public abstract class ImageBase {

	protected final DocumentContext2 context;
	protected final String name;

	protected ImageBase(DocumentContext2 context, String name) {
		this.context = context;
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		String other = ((ImageBase) obj).name;
		return name == null ? other == null : name.equals(other);
	}
}
