package com.lanrobex.shapes;

/**
 * The flag bytes of a font entity atom: whether the font is embedded in the document (as a
 * subset), and whether a viewer may put another font in its place.
 */
public final class EntryFlags {

	private final int embedFlags;
	private final int typeFlags;

	public EntryFlags(int embedFlags, int typeFlags) {
		this.embedFlags = embedFlags;
		this.typeFlags = typeFlags;
	}

	public final boolean isEmbedded() {
		return (embedFlags & 0x01) != 0;
	}

	/**
	 * Substitution is allowed unless the no-substitution bit is set.
	 */
	public final boolean isSubstituted() {
		return (typeFlags & 0x08) == 0;
	}
}
