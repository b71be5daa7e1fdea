package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A drawing record that holds other records (version 0xF in the header). Its body is its children,
 * one after another.
 */
public final class OfficeArtContainer extends Record2 {
	/** Record ids, as signed shorts, of the containers and atoms looked up here. */
	static final short BLIP_STORE = (short) 0xF001;
	static final short GROUP = (short) 0xF003;
	static final short SHAPE = (short) 0xF004;

	private final List<Record2> children = new ArrayList<Record2>();

	public OfficeArtContainer() {
		setOptions((short) 0x000F);
	}

	public OfficeArtContainer(short recordId) {
		this();
		setRecordId(recordId);
	}

	@Override
	public final int read(byte[] data, int offset, RecordFactory factory) {
		int length = readHeader(data, offset);
		int pos = offset + 8;
		int end = pos + length;
		children.clear();
		while (pos + 8 <= end) {
			Record2 child = factory.createRecord(data, pos);
			int read = child.read(data, pos, factory);
			// the header's length decides the step (as DocumentTree.readRecords): a child that reads a
			// fixed size, such as ChildAnchorRecord's 12 bytes of a 16-byte presentation anchor, cannot shift the next
			int step = 8 + ByteUtil.readInt(data, pos + 4);
			if (read <= 0 || step < 8) {
				break;
			}
			children.add(child);
			pos += step;
		}
		return pos - offset;
	}

	@Override
	public final int write(byte[] data, int offset) {
		int pos = offset + writeHeader(data, offset, getRecordSize() - 8);
		for (Record2 child : children) {
			pos += child.write(data, pos);
		}
		return pos - offset;
	}

	@Override
	public final int getRecordSize() {
		int size = 8;
		for (Record2 child : children) {
			size += child.getRecordSize();
		}
		return size;
	}

	@Override
	public final boolean isContainer() {
		return true;
	}

	@Override
	public final List<Record2> getChildren() {
		return children;
	}

	public final Iterator<Record2> getChildIterator() {
		return children.iterator();
	}

	public final int getChildCount() {
		return children.size();
	}

	public final void addChild(Record2 child) {
		children.add(child);
	}

	/** The first direct child of the given class, or null. */
	private <T extends Record2> T findChild(Class<T> type) {
		for (Record2 child : children) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
		}
		return null;
	}

	/** The first direct child container with the given id, or null. */
	private OfficeArtContainer findContainerChild(short id) {
		for (Record2 child : children) {
			if (child instanceof OfficeArtContainer && child.getRecordId() == id) {
				return (OfficeArtContainer) child;
			}
		}
		return null;
	}

	/** The shape record (FSP) of a shape container. */
	public final EscherSimpleProperty getShapeRecord() {
		return findChild(EscherSimpleProperty.class);
	}

	public final EscherSimpleProperty getSimpleProperties() {
		return getShapeRecord();
	}

	/** The shape id of a shape container, or 0 when it has no shape record. */
	public final int getShapeId() {
		EscherSimpleProperty shape = getShapeRecord();
		return shape == null ? 0 : shape.getShapeId();
	}

	/** The record id, which tells a shape container (0xF004) from a group (0xF003). */
	public final short getShapeType() {
		return getRecordId();
	}

	/** The primary property table (0xF00B) of a shape container. */
	public final PropertyTableRecord getPropertyTable() {
		for (Record2 child : children) {
			if (child instanceof PropertyTableRecord && !(child instanceof EscherChildRecord) && !(child instanceof CommentRecord)) {
				return (PropertyTableRecord) child;
			}
		}
		return null;
	}

	public final PropertyTableRecord getPropertySet() {
		return getPropertyTable();
	}

	public final PropertyTableRecord getProperties() {
		return getPropertyTable();
	}

	/** The secondary property table (0xF121) of a shape container. */
	public final CommentRecord getSecondaryProperties() {
		return findChild(CommentRecord.class);
	}

	/** The tertiary property table (0xF122) of a shape container. */
	public final EscherChildRecord getChildRecord() {
		return findChild(EscherChildRecord.class);
	}

	/** The child anchor of a shape inside a group. */
	public final ChildAnchorRecord getBounds() {
		return findChild(ChildAnchorRecord.class);
	}

	/** The group rectangle of a group's own shape container. */
	public final GroupShapeRecord getArrowHeadRecord() {
		for (Record2 child : children) {
			if (child instanceof GroupShapeRecord && !(child instanceof ChildAnchorRecord)) {
				return (GroupShapeRecord) child;
			}
		}
		return null;
	}

	public final ClientTextboxRecord getClientTextbox() {
		return findChild(ClientTextboxRecord.class);
	}

	/** The drawing record (FDG) of a drawing container. */
	public final HeaderRecord getHeaderRecord() {
		return findChild(HeaderRecord.class);
	}

	/** The background shape container that sits directly in a drawing container. */
	public final OfficeArtContainer getBackground() {
		return findContainerChild(SHAPE);
	}

	/** The name of the shape's type (its shape record's), or null without a shape record. */
	public final String getName() {
		EscherSimpleProperty shape = getShapeRecord();
		return shape == null ? null : shape.getName();
	}

	/** The atoms of a presentation shape's client data (0xF011): placeholder and style override; null without one. */
	public final ClientData getClientData() {
		for (Record2 child : children) {
			if (child.getRecordId() == (short) 0xF011) {
				ClientData result = new ClientData();
				for (BaseRecord atom : BaseRecord.parseRecords(child.getBody(), 0, child.getBody().length)) {
					if (atom instanceof PlaceholderAtom) {
						result.setPlaceholder((PlaceholderAtom) atom);
					} else if (atom instanceof HeaderFooterAtom && ((HeaderFooterAtom) atom).getEnvironment() != null
							&& ((HeaderFooterAtom) atom).getEnvironment().getRecords() != null) {
						result.setStyleOverride(((HeaderFooterAtom) atom).getEnvironment().getRecords().getStyleRuns());
					}
				}
				return result;
			}
		}
		return null;
	}

	/** The first child shape whose client data holds a placeholder of the type, or null. */
	public final OfficeArtContainer findPlaceholder(int type) {
		for (Record2 child : children) {
			if (child instanceof OfficeArtContainer) {
				ClientData data = ((OfficeArtContainer) child).getClientData();
				if (data != null && data.getPlaceholder() != null && data.getPlaceholder().getType() == type) {
					return (OfficeArtContainer) child;
				}
			}
		}
		return null;
	}

	/** The solver container (0xF005) of a drawing container: its connector rules. */
	public final OfficeArtContainer getTextBody() {
		return findContainerChild((short) 0xF005);
	}

	/** The drawing group record (FDGG) of the root container. */
	public final DrawingGroup getDrawingGroup() {
		return findChild(DrawingGroup.class);
	}

	/** The top group container of a drawing container. */
	public final OfficeArtContainer getGroupContainer() {
		return findContainerChild(GROUP);
	}

	/** The own shape container of a group: its first child. */
	public final OfficeArtContainer getContainer() {
		OfficeArtContainer own = findContainerChild(SHAPE);
		return own != null ? own : getGroupContainer();
	}

	public final OfficeArtContainer getBlipStore() {
		return findContainerChild(BLIP_STORE);
	}

	/** The picture entries (FBSE) of a blip store. */
	public final List<PictureRecord> getBlipEntries() {
		List<PictureRecord> result = new ArrayList<PictureRecord>();
		for (Record2 child : children) {
			if (child instanceof PictureRecord) {
				result.add((PictureRecord) child);
			}
		}
		return result;
	}

	/** Every shape container below this one, by shape id; a later one wins on a repeated id. */
	public final Map<Integer, OfficeArtContainer> getContainerMap() {
		Map<Integer, OfficeArtContainer> map = new HashMap<Integer, OfficeArtContainer>();
		collectShapes(map);
		return map;
	}

	private void collectShapes(Map<Integer, OfficeArtContainer> map) {
		for (Record2 child : children) {
			if (child instanceof OfficeArtContainer) {
				OfficeArtContainer container = (OfficeArtContainer) child;
				if (container.getRecordId() == SHAPE && container.getShapeRecord() != null) {
					map.put(container.getShapeId(), container);
				}
				container.collectShapes(map);
			}
		}
	}

	/** The shape container below this one with the shape id, or null. */
	public final OfficeArtContainer findContainer(int shapeId) {
		for (Record2 child : children) {
			if (child instanceof OfficeArtContainer) {
				OfficeArtContainer container = (OfficeArtContainer) child;
				if (container.getRecordId() == SHAPE && container.getShapeRecord() != null
						&& container.getShapeId() == shapeId) {
					return container;
				}
				OfficeArtContainer found = container.findContainer(shapeId);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** How many shapes the container holds, at any depth. */
	public final int getRecordCount() {
		int count = 0;
		for (Record2 child : children) {
			if (child instanceof EscherSimpleProperty) {
				count++;
			} else if (child instanceof OfficeArtContainer) {
				count += ((OfficeArtContainer) child).getRecordCount();
			}
		}
		return count;
	}

	/** The highest shape id in the container, at any depth. */
	public final int getLastId() {
		int last = 0;
		for (Record2 child : children) {
			if (child instanceof EscherSimpleProperty) {
				last = Math.max(last, ((EscherSimpleProperty) child).getShapeId());
			} else if (child instanceof OfficeArtContainer) {
				last = Math.max(last, ((OfficeArtContainer) child).getLastId());
			}
		}
		return last;
	}

	/** Brings the counts in the property tables below this container up to date. */
	public final void finish() {
		for (Record2 child : children) {
			if (child instanceof PropertyTableRecord) {
				((PropertyTableRecord) child).computeSize();
			} else if (child instanceof OfficeArtContainer) {
				((OfficeArtContainer) child).finish();
			}
		}
	}
}
