package com.lanrobex.shapes;

import java.util.NoSuchElementException;

/**
 * A list iterator over elements retrieved by their index.
 */
abstract class IndexedListIterator<E> extends AbstractListIterator<E> {
  private final int size;
  private int cursor;

  protected IndexedListIterator(int size) {
    this(size, 0);
  }

  /**
   * Creates a new iterator with the given size and position.
   *
   * @param position the initial position of the iterator
   * @param size the total size of the iterator
   */
  protected IndexedListIterator(int size, int position) {
    Preconditions.checkPositionIndex(position, size,"index");
    this.size = size;
    this.cursor = position;
  }

  /**
   * Retrieve the element at the specified index
   *
   * @param index index of the element to retrieve
   * @return the element at the specified position in the underlying collection
   */
  protected abstract E elementAt(int index);

  @Override
  public final boolean hasNext() {
    return cursor < size;
  }

  @Override
  public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return elementAt(cursor++);
  }

  @Override
  public final int nextIndex() {
    return cursor;
  }

  @Override
  public final boolean hasPrevious() {
    return cursor > 0;
  }

  @Override
  public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return elementAt(--cursor);
  }

  @Override
  public final int previousIndex() {
    return cursor - 1;
  }
}
