package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;

import junit.framework.Assert;

/**
 * A list of records of the same type.
 */
public abstract class RecordCollection<T> extends Plc {
	protected ArrayList<T> items;

	/**
	 * Creates an empty collection.
	 */
	public RecordCollection() {		
		items = new ArrayList<T>();
	}

	/**
	 * Reads all items into memory.
	 * 
	 * @throws IOException
	 */
	public RecordCollection(ChainStreamReader reader, int offset) throws IOException {
		super(reader, offset);
		
		int size = getLastIndex();
		items = new ArrayList<T>(size);
		for (int i = 0; i < size; i++) {
			items.add(readItem(reader));
		}
	}

	protected abstract T readItem(ChainStreamReader reader) throws IOException;
	
	protected abstract int writeItem(LittleEndianOutput output, T item) throws IOException;
	
	@Override
	public final int write(LittleEndianOutput output) throws IOException {
		int nbytes = super.write(output);
		for (int i = 0; i < getLastIndex(); i++) {
			nbytes += writeItem(output, items.get(i));
		}
		
		return nbytes;
	}

	/**
	 * Adds an item to this collection.
	 * 
	 * @param item
	 *            Value to add to collection.
	 */
	public final void add(T item) {
		items.add(item);
	}

	/**
	 * Gets an item from this collection.
	 * 
	 * @param index
	 *            Item index.
	 * @return The stored item at specified position.
	 */
	public final T getItem(int index) {
		return items.get(index);
	}
	

	/**
	 * Replaces the item at an existing index.
	 * 
	 * @param index
	 *            Index of the item, less than the number of items.
	 * @param item
	 *            New item.
	 */
	public final void set(int index, T item) {
		Assert.assertTrue(index < items.size());
		items.set(index, item);	
	}

	/**
	 * Finds the item whose position equals the given key.
	 * 
	 * @param key
	 *            Position to search for.
	 * @return The item at key, or null if not found.
	 */
	public final T findByKey(int key) {		
		int itemCount = positions.getSize();
		for (int i = 0; i < itemCount; i++) {
			if (positions.get(i) == key) {
				return items.get(i);
			}
		}

		return null;
	}


}
