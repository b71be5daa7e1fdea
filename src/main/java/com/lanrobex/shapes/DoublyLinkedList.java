/*
 * Keeps non-null values in a chain of nodes linked both ways between two empty sentinel nodes,
 * head and tail, which are created on first use and dropped by clear. Appending, stepping,
 * inserting, replacing and removing go through add(E) and NodeIterator, whose cursor is the node
 * the next call to next() would return. A node whose next and prev are both null has been
 * unlinked, and iterators check for this to notice that their cursor node was taken out by clear
 * or by another iterator's remove. splitOff cuts the chain at an iterator, moves the rest into a
 * new list and recounts both.
 */
package com.lanrobex.shapes;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class DoublyLinkedList<E> implements List<E>
{

	/**
	 * First sentinel: it holds no value and its prev stays null, which hasPrevious relies on. It
	 * is null until ensureSentinels runs.
	 */
	Node<E> head;

	/**
	 * Last sentinel: its next stays null, which marks the end for hasNext, next, clear and
	 * recount.
	 */
	Node<E> tail;

	/**
	 * Number of value nodes between the sentinels, kept by add, the iterator's add and remove, and
	 * rebuilt by recount.
	 */
	int count;

	@Override
	public final boolean add(final E newValue)
	{
		ensureSentinels();

		// Nulls are refused because a null value marks an unlinked node in the iterator's remove
		// and set.
		if ( newValue == null ) throw new IllegalArgumentException();

		final Node<E> node = new Node<E>();
		node.value = newValue;
		final Node<E> theTail = this.tail;

		// On an empty list the node before tail is head, so the same four link updates cover both
		// cases.
		final Node<E> prev = theTail.prev;
		prev.next = node;
		node.prev = prev;
		node.next = theTail;
		theTail.prev = node;
		this.count++;

		return true;
	}

	@SuppressWarnings("unchecked")
	private final void ensureSentinels()
	{
		// Creates the two sentinels linked to each other, giving an empty list; clear sets head
		// back to null, so this runs again on the next add.
		if ( this.head == null )
		{
			this.head = new Node<E>();
			this.tail = new Node<E>();
			this.head.next = this.tail;
			this.tail.prev = this.head;
		}
	}

	@Override
	public final int size()
	{
		return this.count;
	}

	@Override
	public final boolean isEmpty()
	{
		return this.count == 0 ? true : false;
	}

	@Override
	public final Iterator<E> iterator()
	{
		return listIterator();
	}

	@Override
	public final ListIterator<E> listIterator()
	{
		ensureSentinels();
		// Starting at head.next puts the cursor before the first element, or on the tail sentinel
		// when the list is empty.
		return new NodeIterator(head.next);
	}

	@Override
	public final ListIterator<E> listIterator(int index)
	{
		if ( index < 0 || index > count ) throw new IndexOutOfBoundsException();

		ensureSentinels();
		// Walks from the nearer end. For count 5, index 1 is below 5 >> 1 = 2 and takes one next()
		// from the front; index 3 starts at tail and takes two previous() calls, raising index
		// from 3 to 5 and leaving the cursor on the fourth element.
		if ( index < count >> 1 )
		{
			ListIterator<E> it = listIterator();
			while ( index > 0 )
			{
				it.next();
				--index;
			}
			return it;
		}
		else
		{
			NodeIterator it;
			// A cursor on the tail sentinel is past the last element, the same as index count.
			it = new NodeIterator(this.tail);
			while ( index < count )
			{
				it.previous();
				++index;
			}
			return it;
		}
	}

	@Override
	public final void clear()
	{
		// nothing to unlink before the sentinels exist
		if ( this.head == null ) return;
		// Visits every node including both sentinels, stopping after tail whose next is null, and
		// nulls all links so iterators still holding any of them fail checkModified.
		Node<E> cur = this.head;
		Node<E> last = null;
		do
		{
			last = cur;
			cur = last.next;
			last.next = null;
			last.prev = null;
			last.value = null;

		} while ( cur != null );
		this.head = null;
		this.tail = null;
		this.count = 0;
	}

	static final class Node<E>
	{
		Node<E> next;
		Node<E> prev;
		E value;
	}

	final class NodeIterator implements ListIterator<E>
	{

		/**
		 * Node that next() would return; it is the tail sentinel when the cursor is past the last
		 * element.
		 */
		Node<E> next;
		/**
		 * Node that remove and set act on; null before any next or previous and after add or
		 * remove.
		 */
		Node<E> lastReturned;

		public NodeIterator(final Node<E> start)
		{
			this.next = start;
		}

		private void checkModified()
		{
			// Both links null means the cursor node was unlinked by clear or by a remove, so the
			// chain can no longer be walked from it.
			if ( next.next == null && next.prev == null ) throw new ConcurrentModificationException();
		}

		@Override
		public final void add(final E newValue)
		{
			checkModified();
			if ( newValue == null ) throw new IllegalArgumentException();
			final Node<E> node = new Node<E>();
			node.value = newValue;
			// The new node goes before the cursor node, so a following next() still returns the
			// same element as it would have before the insert.
			node.next = this.next;
			node.prev = this.next.prev;
			next.prev = node;
			node.prev.next = node;
			// Cleared so remove or set cannot act straight after an insert.
			this.lastReturned = null;
			DoublyLinkedList.this.count++;
		}

		@Override
		public final boolean hasNext()
		{
			checkModified();
			return this.next.next != null ? true : false;
		}

		@Override
		public final E next()
		{
			checkModified();
			if ( this.next.next == null ) throw new NoSuchElementException();
			this.lastReturned = this.next;
			final E value = this.next.value;
			this.next = this.next.next;
			return value;
		}

		@Override
		public final boolean hasPrevious()
		{
			checkModified();
			// next.prev is head exactly when the cursor is on the first element, and head.prev is
			// null.
			return this.next.prev.prev != null ? true : false;
		}

		@Override
		public final E previous()
		{
			checkModified();
			if ( this.next.prev.prev == null ) throw new NoSuchElementException();
			// Steps back onto the previous node, which becomes both the cursor and lastReturned,
			// so a following next() returns that same element again.
			this.next = this.next.prev;
			this.lastReturned = this.next;
			return this.next.value;
		}

		@Override
		public final int nextIndex()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public final int previousIndex()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public final void remove()
		{
			// A null value means the node was already unlinked, so it is not unlinked a second
			// time.
			if ( this.lastReturned == null || lastReturned.value == null ) throw new IllegalStateException();

			// The cursor moves to the removed node's successor: after next() it was already there,
			// after previous() it was on the removed node itself.
			this.next = this.lastReturned.next;

			this.lastReturned.next.prev = this.lastReturned.prev;
			this.lastReturned.prev.next = this.lastReturned.next;
			// Nulling the removed node's links makes any other iterator sitting on it fail
			// checkModified.
			this.lastReturned.next = null;
			this.lastReturned.prev = null;
			this.lastReturned.value = null;
			this.lastReturned = null;
			DoublyLinkedList.this.count--;
		}

		@Override
		public final void set(final E replacement)
		{
			checkModified();
			if ( lastReturned == null || lastReturned.value == null ) throw new IllegalStateException();
			if ( replacement == null ) throw new IllegalArgumentException();
			this.lastReturned.value = replacement;
		}

	}

	/**
	 * Positional, bulk, search and array methods are not supported; values enter through add(E) or
	 * an iterator and leave through an iterator, clear or splitOff.
	 */
	@Override
	public final void add(final int location, final E replacement)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean addAll(final int location, final Collection<? extends E> collection)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean addAll(final Collection<? extends E> collection)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final E set(final int location, final Object object)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final E get(final int location)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean contains(final Object object)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean containsAll(final Collection<?> collection)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final int indexOf(final Object object)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final int lastIndexOf(final Object object)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final List<E> subList(final int start, final int end)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final E remove(final int location)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean remove(final Object object)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean removeAll(final Collection<?> collection)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean retainAll(final Collection<?> collection)
	{
		throw new UnsupportedOperationException();
	}

	private final void recount()
	{
		if ( this.head != null )
		{
			this.count = 0;
			// Counts the nodes after head up to but not including the tail sentinel; an empty list
			// gives 0 because head.next is tail, whose next is null.
			for ( Node<E> n = this.head.next; n.next != null; n = n.next )
			{
				this.count++;
			}
		}
		else
		{
			this.count = 0;
		}
	}

	/**
	 * @return an iterator positioned at the tail of the list, for walking backwards.
	 */
	public final ListIterator<E> descendingIterator()
	{
		ensureSentinels();
		// The cursor starts past the last element, so hasNext is false and previous() walks
		// backward.
		return new NodeIterator(tail);
	}

	/**
	 * Removes the segment of this list which starts at the location of the iterator and extends to
	 * the tail, and returns it as a new list.
	 * 
	 * @param it
	 *            An iterator created on this list.
	 * @return A new list containing the elements from 'it' to the old tail; this list is made to
	 *         end with the node before 'it', and 'it' is moved to the end of this list.
	 */
	public final DoublyLinkedList<E> splitOff(final ListIterator<E> it)
	{
		final DoublyLinkedList<E> result = new DoublyLinkedList<E>();
		// The cast needs an iterator made by this class; any other ListIterator fails with
		// ClassCastException.
		final NodeIterator nit = (NodeIterator)it;
		// the first node to move
		final Node<E> subHead = nit.next;
		// A cursor on tail leaves nothing to move, so an empty list with no sentinels is returned
		// and this list is unchanged.
		if ( subHead != this.tail )
		{
			// move the iterator to the end of this list
			nit.next = tail;
			nit.lastReturned = null;
			// assign it as the head.
			result.ensureSentinels();
			// subHead.prev and tail.prev are read before any link is rewritten, since the steps
			// below overwrite them.
			final Node<E> oldPrev = subHead.prev;
			result.head.next = subHead;
			subHead.prev = result.head;
			// update the tail.
			final Node<E> oldLast = this.tail.prev;
			result.tail.prev = oldLast;
			oldLast.next = result.tail;
			// splice it out of this list.
			this.tail.prev = oldPrev;
			oldPrev.next = this.tail;
			// recount to find the new size.
			this.recount();
			result.recount();
		}
		return result;
	}

	@Override
	public final Object[] toArray()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final <T> T[] toArray(final T[] array)
	{
		throw new UnsupportedOperationException();
	}

}
