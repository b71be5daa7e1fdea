package com.lanrobex.shapes;

/**
 * A part of a document's text, a whole story or a run of one, read as a {@link DocumentModelView}.
 * The writers read it under further names, which map onto the DocumentModelView reads.
 */
public interface HeaderFooterPart extends DocumentModelView {
	int length();

	@Override
	default int getSize() {
		return length();
	}

	default int getLength() {
		return length();
	}

	default int getRowCount() {
		return length();
	}

	default int getRunLength(int index, PropertyType type) {
		return getLength(index, type);
	}

	default PropertySet2 getProperty(int index, PropertyType type) {
		return getProperties(index, type);
	}

	default PropertySet2 getPropertiesAt(int index, PropertyType type) {
		return getProperties(index, type);
	}

	default int getRunLengthAt(int index, int depth, PropertyType type) {
		return getLengthRange(index, depth, type);
	}

	default int getRunLengthAtLevel(int index, int depth, PropertyType type) {
		return getLengthRange(index, depth, type);
	}

	default PropertySet2 getPropertyAt(int index, int depth, PropertyType type) {
		return getPropertiesRange(index, depth, type);
	}

	default PropertySet2 getPropertiesAtLevel(int index, int depth, PropertyType type) {
		return getPropertiesRange(index, depth, type);
	}

	default int getTableDepth(int index) {
		return getEnd(index);
	}

	default int getTableDepthAt(int index) {
		return getEnd(index);
	}

	default PropertyIterable<Attribute> getFieldIterator() {
		return getAllTags();
	}

	default PropertyIterable<Attribute> getPropertyIterable() {
		return getAllTags();
	}

	default PropertyIterable<PropertySet2> getRevisionIterator() {
		return getAllChildren();
	}

	default PropertyIterable<Bookmark2> getAnnotationIterator() {
		return getNamedItems();
	}
}
