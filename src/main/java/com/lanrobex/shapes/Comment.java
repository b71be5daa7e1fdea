package com.lanrobex.shapes;

/**
 * A typed range of a binary part, as kept in the embedded-font and settings lists.
 */
public final class Comment extends UnknownData {

	public Comment(int type, int start, int length) {
		super(type, start, length);
	}
}
