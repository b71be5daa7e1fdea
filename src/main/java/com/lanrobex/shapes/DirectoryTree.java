/*
 * Reads a chain of directory sectors into a flat list of entries, which link to each other by list
 * index as left sibling, right sibling and child. The constructor follows the chain through the
 * FAT until it reaches -2, decoding fixed 128-byte records. Entries of unknown type are kept as
 * blank placeholders so that indices stay aligned. Once all entries are loaded, links outside the
 * list become -1, which collectNames and findIndex treat as the end of a branch.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * File directory entries. It is a simple tree using indices for storage.
 */
final class DirectoryTree {

	/**
	 * This embedded class represents a directory entry.
	 */
	public final static class DirectoryEntry {

		/**
		 * Name of the directory entry.
		 */
		public String name;

		/**
		 * Directory entry type: 1, 2 or 5 for valid entries, 0 otherwise.
		 */
		byte type;

		/**
		 * Left sibling node.
		 */
		int previousSibling;

		/**
		 * Right sibling node.
		 */
		int nextSibling;

		/**
		 * Own child node, in case this node is a storage.
		 */
		int childIndex;

		/**
		 * Index of the start sector for this entry.
		 */
		public int startSector;

		/**
		 * Length of data referenced by this entry.
		 */
		public long size;

	}

	/**
	 * Directory entries.
	 */
	List<DirectoryEntry> entries = new ArrayList<DirectoryEntry>();

	int[] topChain = new int[50];

	int topChainCount;

	DirectoryTree(OleFile file, int firstSector) throws IOException {
		topChain[0] = 0;
		topChainCount = 1;

		final byte[] charBuffer = new byte[64];
		ByteBuffer buffer = ByteBuffer.allocate(file.sectorSize);
		buffer.order(ByteOrder.LITTLE_ENDIAN);

		// Each record is 128 bytes, so a 512-byte sector holds 4 entries.
		final int entriesPerSector = file.sectorSize / 128;

		int sector = firstSector;
		while (sector != -2) {
			OleFile.checkSectorIndex(sector);
			file.readSector(sector, buffer);
			buffer.rewind();
			for (int i = 0; i < entriesPerSector; i++) {
				buffer.get(charBuffer);
				short nameLength = buffer.getShort();
				byte type = buffer.get();
				byte color = buffer.get();
				int leftId = buffer.getInt();
				int rightId = buffer.getInt();
				int childId = buffer.getInt();
				// Skips 36 bytes so the record totals 128: 64 name, 2 length, 1 type, 1 color, 12
				// for the three links, 36 skipped, 4 start sector and 8 size.
				buffer.position(buffer.position() + 36);
				int startSector = buffer.getInt();
				long size = buffer.getLong();

				DirectoryEntry entry = new DirectoryEntry();
				if (!(type == 5 || type == 1 || type == 2)) {
					entry.type = 0;
					entry.childIndex = -1;
					entry.nextSibling = -1;
					entry.previousSibling = -1;
					entry.startSector = -2;
					entry.size = 0;
				} else {
					// Drops the last 2 bytes of the stated length and clamps the result to 0..64;
					// a length of 10 gives 8 bytes, which is four UTF-16 characters.
					int nameBytes = Math.max(0, Math.min(nameLength - 2, charBuffer.length));
					entry.name = new String(charBuffer, 0, nameBytes, "UTF-16LE");
					entry.type = type;
					entry.previousSibling = leftId;
					entry.nextSibling = rightId;
					entry.childIndex = childId;
					entry.startSector = startSector;
					entry.size = size;
				}
				entries.add(entry);
			}

			sector = file.fat.nextSector(sector);
			buffer.rewind();
		}

		// Links are checked only after every sector is read, because an entry may point to one
		// that is loaded later.
		for (DirectoryEntry entry : entries) {
			if (entry.type != 0) {
				entry.previousSibling = checkIndex(entry.previousSibling);
				entry.nextSibling = checkIndex(entry.nextSibling);
				entry.childIndex = checkIndex(entry.childIndex);
			}
		}
	}

	private int checkIndex(int index) {
		if (index == -1 || index >= 0 && index < entries.size()) {
			return index;
		} else {
			return -1;
		}
	}

	/**
	 * Visits id and its siblings, taking left branches by recursion and the right chain by the
	 * loop; the map value is true for type 1.
	 */
	void collectNames(int id, Map<String, Boolean> map) {
		while (id != -1) {
			DirectoryEntry entry = entries.get(id);
			map.put(entry.name, entry.type == 1);
			collectNames(entry.previousSibling, map);
			id = entry.nextSibling;
		}
	}

	/**
	 * Case-insensitive search of p's sibling tree, left before right, returning -1 when nothing
	 * matches; a placeholder ends its branch with -1, and children are not searched.
	 */
	int findIndex(DirectoryEntry p, int id, String pathPart) {
		if (p.type == 0) {
			return -1;
		}
		if (pathPart.equalsIgnoreCase(p.name)) {
			return id;
		}
		int r = p.previousSibling;
		if (r != -1) {
			r = findIndex(entries.get(r), r, pathPart);
		}
		if (r != -1) {
			return r;
		}
		r = p.nextSibling;
		if (r != -1) {
			r = findIndex(entries.get(r), r, pathPart);
		}
		return r;
	}

}
