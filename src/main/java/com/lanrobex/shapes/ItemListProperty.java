/*
 * Wraps a list of copyable items, keeping the given list object itself, and compares two such
 * properties element by element.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;

import javax.annotation.Nonnull;

import junit.framework.Assert;

/**
 * A property that holds a list of items.
 */
public class ItemListProperty<T extends Copyable> extends Property {
	protected ArrayList<T> items;

	public ItemListProperty(@Nonnull ArrayList<T> items) {
		Assert.assertNotNull(items);
		this.items = items;
	}

	@Override
	public final boolean isEqualTo(Property otr) {
		if (otr instanceof ItemListProperty<?>) {
			ItemListProperty<?> p = (ItemListProperty<?>) otr;

			// Equal only with the same size and pairwise equals in the same order, so [a, b] and
			// [b, a] differ.
			if (items.size() == p.items.size()) {
				Iterator<T> i1 = items.iterator();
				Iterator<?> i2 = p.items.iterator();

				while (i1.hasNext()) {
					T v1 = i1.next();
					Object v2 = i2.next();
					if (!v1.equals(v2)) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	public final Copyable getItem(int index) {
		return items.get(index);
	}

	public final int size() {
		return items.size();
	}

	@Override
	public String toString() {
		// Items are joined with no separator and the runtime class name leads, so a subclass
		// holding a and b prints as its own name followed by [ab].
		String s = this.getClass().getSimpleName() + "[";
		Iterator<T> i = items.iterator();
		while (i.hasNext()) {
			Copyable item = i.next();
			s += item.toString();
			if (!i.hasNext()) {
				break;
			}
		}
		s += "]";
		return s;
	}

}
