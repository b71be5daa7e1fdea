/*
 * Declares a serializable, index-addressed collection whose entries also carry integer offsets.
 * Callers read entries, offsets and iterators by index, insert non-null elements at non-negative
 * indexes, and move offsets from an index by an amount; getAt may return null.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract interface IndexedCollection<T>
        extends Serializable
{
    public abstract IndexedIterator<T> iteratorAt(int index);

    public abstract int getIndex(int offset);

    public abstract void insert(@Nonnull T element, @Nonnegative int index);

    public abstract void shift(int index, int amount);

    public abstract void decrementOffset(int index, int amount);

    public abstract void adjust(int index, int amount);

    public abstract int getOffset(int index);

    public abstract boolean isEmpty();

    @Nullable
    public abstract T getAt(@Nonnegative int index);
}
