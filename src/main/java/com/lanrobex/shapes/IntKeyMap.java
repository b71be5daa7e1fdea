package com.lanrobex.shapes;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Property values keyed by int id, kept sorted by id. Serializable, as the property sets that
 * the text model logs for each change are; the entries are written as id and value pairs.
 */
public final class IntKeyMap extends SparseArray<Property> implements Serializable {

	public IntKeyMap(int initialCapacity) {
		super(initialCapacity);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeInt(size());
		for (int i = 0; i < size(); i++) {
			out.writeInt(keyAt(i));
			out.writeObject(valueAt(i));
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		for (int n = in.readInt(); n > 0; n--) {
			put(in.readInt(), (Property) in.readObject());
		}
	}
}
