package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The annotation references of a binary Word file: the character positions of the references
 * (one more than there are references) and a 30-byte entry per reference.
 */
public final class AuthorTable {
	private final List<Integer> positions = new ArrayList<Integer>();
	private final List<AuthorEntry> entries = new ArrayList<AuthorEntry>();

	public final void add(int position) {
		positions.add(position);
	}

	public final void addEntry(AuthorEntry entry) {
		entries.add(entry);
	}

	/** Writes the positions, then each entry; returns the bytes written. */
	public final int write(LittleEndianOutput out) throws IOException {
		for (int position : positions) {
			out.writeInt(position);
		}
		for (AuthorEntry entry : entries) {
			String initials = entry.name == null ? "" : entry.name;
			int length = Math.min(initials.length(), 9);
			out.writeShort((short) length);
			for (int i = 0; i < 9; i++) {
				out.writeShort((short) (i < length ? initials.charAt(i) : 0));
			}
			out.writeShort((short) 0);
			out.writeShort((short) entry.flags);
			out.writeShort((short) 0);
			out.writeInt(entry.index);
		}
		return positions.size() * 4 + entries.size() * 30;
	}
}
