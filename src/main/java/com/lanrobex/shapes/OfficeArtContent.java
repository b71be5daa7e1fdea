/*
 * Keeps a drawing root container and a list of drawing blocks, each a one-byte drawing type
 * followed by a container, and converts them between bytes and objects. The stream constructor
 * reads a byte range, parse splits it into the root and the blocks, and linked containers are then
 * collected once from those blocks. Lookups by shape id check the linked containers before
 * searching the blocks in order. Pictures go into a blip store under the root, and write emits the
 * root and then each block in the layout parse reads.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class OfficeArtContent {
	public static final OfficeArtContent DEFAULT;
	private OfficeArtContainer root;
	private DrawingBlock[] blocks;
	/**
	 * Filled only by the stream constructor; after the no-argument constructor it stays null, so
	 * findLinkedContainer returns null.
	 */
	private List<OfficeArtContainer> linkedContainers;

	static {
		DEFAULT = new OfficeArtContent();
	}

	/**
	 * Builds an empty drawing: a root container with record id -4096 holding one DrawingGroup, and
	 * a single drawing block of type 0.
	 */
	public OfficeArtContent() {
		DrawingGroup options = new DrawingGroup();
		options.setValue(67098622);
		OfficeArtContainer standardContainer = new OfficeArtContainer((short) -4096);
		standardContainer.addChild(options);
		this.root = standardContainer;

		DrawingBlock block = new DrawingBlock((byte) 0);

		if (this.blocks == null) {
			this.blocks = new DrawingBlock[1];
			this.blocks[0] = block;
		} else {
			DrawingBlock[] grown = new DrawingBlock[1 + this.blocks.length];
			System.arraycopy(this.blocks, 0, grown, 0, this.blocks.length);

			grown[this.blocks.length] = block;
			this.blocks = grown;
		}
	}

	public OfficeArtContent(BinaryInput input,
			int offset, int length) throws IOException {

		if (offset < 0 || length < 0) {
			throw new IOException("The position[" + offset + "] or length["
					+ length + " bytes] of the OfficeArtContent is wrong!");
		}
		byte[] data = new byte[length];
		input.seek(LittleEndianOutput.SeekOrigin.begin,
				offset);
		input.readInto(data);
		parse(data, 0, length);
		// Must run after parse, since it walks the blocks that parse has just set.
		this.linkedContainers = collectLinkedContainers();
	}

	private int parse(byte[] data, int offset, int length)
			throws IOException {
		int pos = offset;

		RecordFactory factory = new OfficeArtRecordFactory();
		this.root = new OfficeArtContainer();
		int rootLength = this.root.read(data, pos, factory);
		if (rootLength < 0 || rootLength > length) {
			throw new IOException("The length[" + rootLength
					+ " bytes] of the OfficeArtContent root is wrong!");
		}
		pos += rootLength;
		// Example: length 100 with a 40-byte root leaves 60; blocks whose containers read 29 bytes
		// each use 30 with the type byte, so two blocks end the loop at 60.
		int remaining = length - rootLength;
		int blocksLength = 0;

		int consumed = 0;
		List<DrawingBlock> blockList = new ArrayList<DrawingBlock>();

		// each block is a one-byte drawing type followed by a container
		while (consumed < remaining) {

			if (pos < 0 || pos >= offset + length || pos >= data.length) {
				throw new IOException("The drawing block at position[" + pos
						+ "] of the OfficeArtContent is out of range!");
			}
			DrawingBlock block = new DrawingBlock();
			block.drawingType = data[pos];
			pos++;
			block.container = new OfficeArtContainer();
			int read = block.container.read(data, pos, factory);
			// The 1 accounts for the type byte already taken, so no block can run past the end of
			// the range.
			if (read < 0 || read > remaining - consumed - 1) {
				throw new IOException("The length[" + read
						+ " bytes] of a drawing block in the OfficeArtContent is wrong!");
			}
			pos += read;

			blocksLength += read + 1;
			consumed += read + 1;

			blockList.add(block);

		}

		this.blocks = blockList.toArray(new DrawingBlock[blockList.size()]);

		if (rootLength + blocksLength != length) {
			throw new IOException("The length[" + (rootLength + blocksLength)
					+ " bytes] of the OfficeArtContent is wrong!");
		}

		return rootLength + blocksLength;
	}

	/**
	 * Returns null, not an empty list, when there is no root or the root has no blip store.
	 */
	public final List<PictureRecord> getRecords() {
		List<PictureRecord> records = null;

		if (this.root != null) {

			OfficeArtContainer blipStore = this.root.getBlipStore();
			if (blipStore != null) {
				records = blipStore.getBlipEntries();
			}
		}
		return records;
	}

	public final OfficeArtContainer findLinkedContainer(int shapeId) {
		// Linear scan of the collected list; the first container with a matching shape id wins.
		if ((this.linkedContainers != null) && (!this.linkedContainers.isEmpty())) {
			Iterator<OfficeArtContainer> iterator = this.linkedContainers.iterator();

			while (iterator.hasNext()) {
				OfficeArtContainer container = iterator.next();

				if (shapeId == container.getShapeId()) {
					return container;
				}
			}
		}
		return null;
	}

	/**
	 * For each container with record id -4092 and a property table holding property 769, that
	 * property's value is looked up as a key in the same map and any container found is added.
	 * Order follows HashMap iteration, and a target referenced twice is added twice.
	 */
	private List<OfficeArtContainer> collectLinkedContainers() {
		List<OfficeArtContainer> result = new ArrayList<OfficeArtContainer>();
		Map<Integer, OfficeArtContainer> containers = buildContainerMap();
		Iterator<Integer> keys = containers.keySet().iterator();

		while (keys.hasNext()) {
			Integer key = keys.next();
			OfficeArtContainer container = containers.get(key);
			if ((container != null) && (-4092 == container.getRecordId())) {
				PropertyTableRecord propertyTable = container.getPropertyTable();
				if (propertyTable != null) {
					NumberProperty link = (NumberProperty) propertyTable
							.getProperty(769);
					if (link != null) {
						container = containers.get(link.getValue());
						if (container != null) {
							result.add(container);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Merges every block's container map; for a key present in several blocks, the later block's
	 * entry replaces the earlier one.
	 */
	private Map<Integer, OfficeArtContainer> buildContainerMap() {
		Map<Integer, OfficeArtContainer> containers = new HashMap<Integer, OfficeArtContainer>();
		if ((this.blocks != null) && (this.blocks.length > 0)) {
			for (int i = 0; i != this.blocks.length; i++) {
				DrawingBlock block = this.blocks[i];
				OfficeArtContainer container = block.container;

				Map<Integer, OfficeArtContainer> blockMap = container.getContainerMap();
				if ((blockMap != null) && (!blockMap.isEmpty())) {
					containers.putAll(blockMap);
				}
			}
		}
		return containers;
	}

	public final OfficeArtContainer findContainer(int shapeId) {
		OfficeArtContainer found = null;

		// Returns the linked container for a shape id that has one, even if a block also holds that
		// id.
		OfficeArtContainer linked = findLinkedContainer(shapeId);
		if (linked != null) {
			return linked;
		}

		// Blocks are searched in array order, stopping at the first whose container finds the id;
		// null if none does.
		if ((this.blocks != null) && (this.blocks.length > 0)) {
			for (int i = 0; i != this.blocks.length; i++) {
				OfficeArtContainer container = this.blocks[i].container;
				if (container != null) {
					found = container.findContainer(shapeId);
					if (found != null) {
						break;
					}
				}
			}
		}
		return found;
	}

	/**
	 * Adds only to the group container of the first block; with no blocks it does nothing.
	 */
	public final void addShapeContainer(OfficeArtContainer shapeContainer) {
		if ((this.blocks != null) && (this.blocks.length > 0)) {
			OfficeArtContainer group = this.blocks[0].container.getGroupContainer();
			group.addChild(shapeContainer);
		}
	}

	/**
	 * Creates the blip store with id -4095 on first use and fetches it again through getBlipStore.
	 * The result is the zero-based index of the new record, 0 for the first picture; -1 means
	 * there is no root.
	 */
	public final int addChild(PictureRecord record) {
		if (this.root != null) {
			OfficeArtContainer blipStore = this.root.getBlipStore();

			if (blipStore == null) {
				blipStore = new OfficeArtContainer(
						(short) -4095);
				this.root.addChild(blipStore);

				blipStore = this.root.getBlipStore();
			}
			blipStore.addChild(record);
			return blipStore.getChildCount() - 1;
		}
		return -1;
	}

	public final OfficeArtContainer getRoot() {
		return this.root;
	}

	public final DrawingBlock[] getBlocks() {
		return this.blocks;
	}

	/**
	 * Returns the bytes written: the root, then for each block one type byte plus its container's
	 * bytes; a block with no container adds only the type byte.
	 */
	public final int write(LittleEndianOutput out) throws IOException {
		int i = 0;
		if (this.root != null) {
			byte[] data = this.root.toByteArray();
			out.writeBytes(data);
			i += data.length;
		}
		if ((this.blocks != null) && (this.blocks.length > 0)) {
			for (int j = 0; j != this.blocks.length; j++) {
				DrawingBlock block = this.blocks[j];

				out.writeByte(block.drawingType);

				i += 1;
				if (block.container != null) {
					byte[] data = block.container.toByteArray();
					out.writeBytes(data);
					i += data.length;
				}
			}
		}
		return i;
	}
}
