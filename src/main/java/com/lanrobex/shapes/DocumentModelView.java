/*
 * Answers queries on a document model by position and PropertyType: offsets, property sets and
 * lengths for one node or a range of nodes, and the text between two positions. It also exposes a
 * node tree through parent indexes and child iterators, named entries and tags. findNamed may
 * return null, while the named-entry collection, the named items and the root are declared
 * non-null.
 */
package com.lanrobex.shapes;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface DocumentModelView {
	int length();

	DocumentContext getStructure();

	int findOffset(int position, PropertyType type);

	int findOffsetInRange(int position, int end, PropertyType type);

	PropertySet2 getPropertiesRange(int start, int end,
			PropertyType propertyType);

	PropertySet2 getProperties(int index, PropertyType type);

	int getEnd(int node);

	int getLength(int fromNode, PropertyType type);

	int getLengthRange(int fromNode, int toNode, PropertyType type);

	int getSize();

	CharSequence getText(int start, int end);

	boolean hasChildren(int node);

	PropertyIterator<PropertySet2> getChildren(int node);

	PropertyIterable<PropertySet2> getAllChildren();

	int getParentIndex(int node);

	@Nullable
	PartitionedList.Entry<Bookmark2> findNamed(String name);

	@Nonnull
	Collection<PartitionedList.Entry<Bookmark2>> listNamed();

	@Nonnull
	PropertyIterable<Bookmark2> getNamedItems();

	@Nonnull
	Object getRoot();

	public PartitionedList.Entry<Attribute> getTagAt(Attribute type, int position);

	PropertyIterator<Attribute> getTags(int position);

	PropertyIterable<Attribute> getAllTags();

	PropertyIterable<Attribute> getTagRange(int start, int end);

	boolean isDirty();
}
