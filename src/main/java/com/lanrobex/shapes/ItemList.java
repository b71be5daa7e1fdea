/*
 * Holds a list of items as a Property2 whose isEqualTo compares the items one by one.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemList<T extends Item> implements Property2 {

    protected List<T> items;

    public ItemList(List<T> items) {
        this.items = Preconditions.checkNotNull(items);
    }

    /**
     * Two lists match only when they have the same size and equal items at each position, compared
     * with equals. Order matters, so the same items in a different order are unequal.
     */
    @Override
    public final boolean isEqualTo(Property2 other) {
        if (other instanceof ItemList<?>) {
            ItemList<?> o = (ItemList<?>) other;
            if (items.size() == o.items.size()) {
                Iterator<T> i1 = items.iterator();
                Iterator<?> i2 = o.items.iterator();
                while (i1.hasNext()) {
                    if (!i1.next().equals(i2.next())) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new ArrayList, so changes to it leave items untouched, though the elements
     * themselves are shared.
     */
    public final List<T> toList() {
        List<T> list = new ArrayList<>();
        for (T i : items) {
            list.add(i);
        }
        return list;
    }

}
