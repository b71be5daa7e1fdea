package com.lanrobex.shapes;

import java.util.Collection;

/**
 * Reads a story: its text, the property nodes of its span, paragraph, section and table trees,
 * and its span, cell and table property maps. The same reads stand in {@link DocumentModelView}
 * under other names, and a story is read through that interface too.
 */
public interface StoryAccessor extends DocumentModelView {
	void onBeginUpdate();

	void onEndUpdate();

	int getPropertyEnd(int index, PropertyType type);

	int findPreviousProperty(int startIndex, int range, PropertyType property);

	PropertySet2 getTableProperty(int startIndex, int propertyRank, PropertyType propertyType);

	PropertySet2 getProperty(int paragraphIndex, PropertyType propertyType);

	int getTableStart(int startIndex);

	int getRunLength(int paragraphIndex, PropertyType propertyType);

	int findNextProperty(int startIndex, int propertyRank, PropertyType propertyType);

	CharSequence getText(int startIndex, int rangeLength);

	boolean hasSpanProperty(int paragraphIndex);

	PropertyIterator<PropertySet2> iterateSpanPropertiesFrom(int paragraphIndex);

	PropertyIterable<PropertySet2> spanPropertyIterator();

	int getSpanEnd(int paragraphIndex);

	boolean hasCells();

	PartitionedList.Entry<Bookmark2> findCell(String name);

	Collection<PartitionedList.Entry<Bookmark2>> getCells();

	PropertyIterable<Bookmark2> cellIterator();

	Object getTableProperties();

	PartitionedList.Entry<Attribute> addTableProperty(Attribute property, int startIndex);

	PropertyIterator<Attribute> tablePropertiesFrom(int paragraphIndex);

	PropertyIterable<Attribute> tablePropertyIterator();

	PropertyIterable<Attribute> tablePropertyRange(int index, int end);

	StoryDocument getOwnerDocument();

	@Override
	default DocumentContext getStructure() {
		return (DocumentContext) getOwnerDocument();
	}

	@Override
	default int findOffset(int position, PropertyType type) {
		return getPropertyEnd(position, type);
	}

	@Override
	default int findOffsetInRange(int position, int end, PropertyType type) {
		return findPreviousProperty(position, end, type);
	}

	@Override
	default PropertySet2 getPropertiesRange(int start, int end, PropertyType propertyType) {
		return getTableProperty(start, end, propertyType);
	}

	@Override
	default PropertySet2 getProperties(int index, PropertyType type) {
		return getProperty(index, type);
	}

	@Override
	default int getEnd(int node) {
		return getTableStart(node);
	}

	@Override
	default int getLength(int fromNode, PropertyType type) {
		return getRunLength(fromNode, type);
	}

	@Override
	default int getLengthRange(int fromNode, int toNode, PropertyType type) {
		return findNextProperty(fromNode, toNode, type);
	}

	@Override
	default boolean hasChildren(int node) {
		return hasSpanProperty(node);
	}

	@Override
	default PropertyIterator<PropertySet2> getChildren(int node) {
		return iterateSpanPropertiesFrom(node);
	}

	@Override
	default PropertyIterable<PropertySet2> getAllChildren() {
		return spanPropertyIterator();
	}

	@Override
	default int getParentIndex(int node) {
		return getSpanEnd(node);
	}

	@Override
	default PartitionedList.Entry<Bookmark2> findNamed(String name) {
		return findCell(name);
	}

	@Override
	default Collection<PartitionedList.Entry<Bookmark2>> listNamed() {
		return getCells();
	}

	@Override
	default PropertyIterable<Bookmark2> getNamedItems() {
		return cellIterator();
	}

	@Override
	default Object getRoot() {
		return getTableProperties();
	}

	@Override
	default PartitionedList.Entry<Attribute> getTagAt(Attribute type, int position) {
		return addTableProperty(type, position);
	}

	@Override
	default PropertyIterator<Attribute> getTags(int position) {
		return tablePropertiesFrom(position);
	}

	@Override
	default PropertyIterable<Attribute> getAllTags() {
		return tablePropertyIterator();
	}

	@Override
	default PropertyIterable<Attribute> getTagRange(int start, int end) {
		return tablePropertyRange(start, end);
	}

	@Override
	default boolean isDirty() {
		return ((DocumentModel) getOwnerDocument()).dirty;
	}
}
