package com.lanrobex.shapes;

/**
 * One annotation reference of a binary Word file: the author's initials, the index of the
 * annotation's bookmark (-1 for none) and flags.
 */
public final class AuthorEntry {
	public String name;
	public int index;
	public int flags;
}
