/*
 * Maps integer positions to sets of values by storing ranges of positions: each entry in segments
 * holds the list of values present throughout one range, and the optional extras hold values bound
 * to a single position. Every mutating method bumps modCount, and the nested iterators check it
 * through ModificationGuard so they stop working once the structure changes. IndexIterator walks
 * the positions run by run and hands out a FilteredIterator per run. That iterator yields values
 * that ended just before the run, then the run's own values, then any extras there. Mutation and
 * Splice record changes so that fill/overwrite and removeRange can be undone and redone.
 */
package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import junit.framework.Assert;

public final class PartitionedList<T extends Serializable> implements
		Serializable {

	/**
	 * Values per index range, keyed by the last index of each range.
	 */
	private @Nonnull
	IndexedCollection<SerializableList<T>> segments;

	/**
	 * Values bound to a single index.
	 */
	private @Nullable
	IndexedCollection<SerializableList<T>> extras;

	/**
	 * When false, insertGap gives a newly opened gap the values common to both of its neighbours.
	 */
	private boolean keepDistinct;

	/**
	 * Yields one FilteredIterator per run of positions sharing the same lists, from first up to
	 * limit (exclusive).
	 */
	final class IndexIterator extends ModificationGuard implements
			PropertyIterable<T> {

		final private int limit;
		private int cursor;

		public IndexIterator(int first, int last) {
			Assert.assertTrue(first >= 0);
			Assert.assertTrue(last >= first);
			cursor = first;
			this.limit = last;
		}

		/**
		 * Exposes the outer list's modCount to ModificationGuard, so any insert, fill or removal
		 * after construction makes the next checked step fail.
		 */
		@Override
		protected final int currentModCount() {
			return modCount;
		}

		@Override
		public final boolean hasNext() {
			checkUnmodified();
			return cursor < limit;
		}

		/**
		 * Reports the position of the run that next() would return, without advancing.
		 */
		@Override
		public final int nextPosition() throws NoSuchElementException {
			checkUnmodified();
			if (hasNext()) {
				return cursor;
			}
			throw new NoSuchElementException();
		}

		@Override
		public final void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public final FilteredIterator next() {
			checkUnmodified();
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			// The run's own values come from the segment at cursor; the sentinels stand in when no
			// segment or extra exists.
			SerializableList<T> first = segmentAt(cursor);
			SerializableList<T> last;
			// An extra only belongs to this run when it sits exactly at cursor; otherwise the
			// empty trailing sentinel is used.
			if (extras != null && extras.getOffset(cursor) == cursor) {
				last = extras.getAt(cursor);
			}
			else {
				last = trailingSegment();
			}
			SerializableList<T> exclude;
			// Values of the previous position's segment are passed as exclude, so values that
			// stopped at cursor are reported first; position 0 has no predecessor.
			if (cursor > 0) {
				exclude = segmentAt(cursor - 1);
			}
			else {
				exclude = emptySegment();
			}
			// runLength returns -1 when nothing follows, which ends iteration by jumping to limit.
			int offset = runLength(cursor);
			if (offset < 0) {
				cursor = limit;
			}
			else {
				cursor += offset;
			}
			return new FilteredIterator(exclude, first, last);
		}

	}

	/**
	 * Presents two lists, first then last, as one bidirectional sequence; index-based and mutating
	 * operations are unsupported.
	 */
	class SegmentIterator extends ModificationGuard implements
			PropertyIterator<T> {

		protected SerializableList<T> current;
		protected int position;
		protected SerializableList<T> first;
		protected SerializableList<T> last;

		public SegmentIterator(SerializableList<T> first,
				SerializableList<T> last) {
			this.first = first;
			this.last = last;
			// Starting on last when first is empty keeps hasNext a plain size check on current.
			this.current = first.isEmpty() ? last : first;
		}

		@Override
		public boolean hasNext() {
			checkUnmodified();
			return position < current.size();
		}

		public T nextElement() throws NoSuchElementException {
			checkUnmodified();
			if (position < current.size()) {
				T value = current.get(position);
				++position;
				// Moving to last as soon as first is used up means hasNext never needs to look at
				// both lists.
				if (current == first && position == first.size()) {
					current = last;
					position = 0;
				}
				return value;
			}
			else {
				throw new NoSuchElementException();
			}
		}

		@Override
		public boolean hasPrevious() {
			checkUnmodified();
			// At position 0 of last, stepping back is still possible into the tail of a non-empty
			// first.
			return position > 0 || current == last && !first.isEmpty();
		}

		@Override
		protected final int currentModCount() {
			return modCount;
		}

		@Override
		public int nextIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public int previousIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public T next() {
			return nextElement();
		}

		@Override
		public T previous() {
			checkUnmodified();
			if (position > 0) {
				--position;
				return current.get(position);
			}
			// Steps from the start of last back onto the final element of first.
			if (current == last && !first.isEmpty()) {
				current = first;
				position = first.size() - 1;
				return current.get(position);
			}
			throw new NoSuchElementException();
		}

		@Override
		public void add(T object) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void set(T object) {
			throw new UnsupportedOperationException();
		}

	}

	/**
	 * Extends SegmentIterator with a leading exclude list, yielding only those exclude values that
	 * first lacks, before the first and last lists.
	 */
	final class FilteredIterator extends SegmentIterator implements
			ResettableIterator<T> {

		private @Nullable
		SerializableList<T> exclude;

		public FilteredIterator(SerializableList<T> exclude,
				SerializableList<T> first, SerializableList<T> last) {
			super(first, last);
			// Identity comparison: when exclude is the same list as first there is nothing to
			// filter. If every exclude value is in first, iteration starts on first as the super
			// constructor chose.
			if (exclude != first) {
				this.exclude = exclude;
				int index = skipExcluded(0);
				if (index < this.exclude.size()) {
					current = this.exclude;
					position = index;
					return;
				}
			}
			else {
				this.exclude = null;
			}
		}

		/**
		 * Returns the next index at or after index whose exclude value is absent from first, or
		 * exclude.size() if none.
		 */
		private int skipExcluded(int index) {
			Assert.assertNotNull(exclude);
			while (index < exclude.size() && first.contains(exclude.get(index))) {
				++index;
			}
			return index;
		}

		/**
		 * True when the next value comes from last, or from first and is absent from exclude;
		 * values drawn from exclude give false.
		 */
		@Override
		public final boolean isExhausted() {
			checkUnmodified();
			if (position >= current.size()) {
				throw new NoSuchElementException();
			}
			if (current != first) {
				return current == last;
			}
			T value = first.get(position);
			return exclude != null && !exclude.contains(value);
		}

		/**
		 * True when the next value is drawn from exclude or last rather than first.
		 */
		@Override
		public final boolean isOutsideFirst() {
			checkUnmodified();
			if (position >= current.size()) {
				throw new NoSuchElementException();
			}
			return current != first;
		}

		@Override
		public final T nextElement() {
			final T ret = super.nextElement();
			// After each exclude value, skip those that first also holds; once exclude runs out,
			// continue on first, or on last when first is empty.
			if (current == exclude) {
				position = skipExcluded(position);
				if (position == exclude.size()) {
					current = first.isEmpty() ? last : first;
					position = 0;
				}
			}
			return ret;
		}

	}

	public static interface Filter<T> {
		boolean accept(T value);
	}

	/**
	 * A value with its span; ranges() and findFirst set end one past the last segment key, while
	 * single-position extras have start equal to end.
	 */
	public static final class Entry<T extends Serializable> implements
			Serializable {
		int start;
		int end;
		T value;

		public final int getStart() {
			return start;
		}

		public final int getEnd() {
			return end;
		}

		public final T getValue() {
			return value;
		}

		/**
		 * Compares only the values, and by reference rather than equals.
		 */
		@Override
		public final boolean equals(Object obj) {
			return this.value == ((Entry<T>) obj).value;
		}
	}

	/**
	 * Undoable edit: apply adds value over start..end through fill, revert removes it through
	 * overwrite, and both report the change to the listener.
	 */
	public class Mutation extends DocumentEdit {

		protected int start;
		protected int end;
		protected T value;

		protected Mutation() {
		}

		/**
		 * A single-position edit still reports length 1: fill(4,4) notifies (4,1), while fill(3,7)
		 * notifies (3,4).
		 */
		private void updateSegment() {
			if (listener != null) {
				if (this.start == this.end) {
					listener.notifyChange(this.start, 1);
				}
				else {
					listener.notifyChange(this.start, this.end - this.start);
				}
			}
		}

		@Override
		public void apply() {
			fill(start, end, value);
			updateSegment();
		}

		@Override
		public void revert() {
			overwrite(start, end, value);
			updateSegment();
		}

		/**
		 * Drops the reference to the value so the edit no longer holds it.
		 */
		@Override
		public final void discard() {
			value = null;
		}

		protected TextStory listener;
	}

	/**
	 * Reverses Mutation: apply removes the value and revert puts it back.
	 */
	public final class UndoMutation extends Mutation {

		@Override
		public final void apply() {
			super.revert();
		}

		@Override
		public final void revert() {
			super.apply();
		}

	}

	/**
	 * Shared sentinels for "no segment" and "no extras"; iterators tell them apart by identity.
	 * The unchecked casts hand the same list to every element type, and the assertions check that
	 * nothing has been added to them.
	 */
	@SuppressWarnings("rawtypes")
	private static final SerializableList<Serializable> EMPTY_SEGMENT = new SerializableList<Serializable>();
	@SuppressWarnings("rawtypes")
	private static final SerializableList<Serializable> TRAILING_SEGMENT = new SerializableList<Serializable>();

	private static <T extends Serializable> SerializableList<T> emptySegment() {
		Assert.assertTrue(EMPTY_SEGMENT.isEmpty());
		return (SerializableList<T>) EMPTY_SEGMENT;
	}

	private static <T extends Serializable> SerializableList<T> trailingSegment() {
		Assert.assertTrue(TRAILING_SEGMENT.isEmpty());
		return (SerializableList<T>) TRAILING_SEGMENT;
	}

	/**
	 * Never returns null: an uncovered index yields the empty sentinel.
	 */
	private SerializableList<T> segmentAt(int index) {
		final SerializableList<T> ret = segments.getAt(index);
		if (ret == null) {
			return emptySegment();
		}
		return ret;
	}

	/**
	 * Key of the segment covering index, or Integer.MAX_VALUE when the index is not covered.
	 */
	private int findEnd(int index) {
		final int offset = segments.getOffset(index);
		if (offset >= 0) {
			return offset;
		}
		return Integer.MAX_VALUE;
	}

	/**
	 * Incremented by each structural change; read by the iterators through currentModCount.
	 */
	private int modCount;

	public PartitionedList(boolean withExtras) {
		this(withExtras, true);
	}

	/**
	 * The extras collection exists only when withExtras is true; every extras access checks for
	 * null.
	 */
	public PartitionedList(boolean withExtras, boolean keepDistinct) {
		this.keepDistinct = keepDistinct;
		segments = new BaseList<SerializableList<T>>();
		if (withExtras) {
			extras = new BaseList<SerializableList<T>>();
		}
	}

	/**
	 * True when index holds any range value or a single-position extra.
	 */
	public final boolean containsIndex(int index) {
		return !segmentAt(index).isEmpty()
				|| (extras != null && extras.getOffset(index) == index);
	}

	/**
	 * True for an extra at index, or when the segment ending at index-1 holds a value missing from
	 * the segment at index.
	 */
	public final boolean isRangeStart(int index) {
		if (extras != null && extras.getOffset(index) == index) {
			return true;
		}
		// Index 0 has no predecessor, and if the segment covering index-1 reaches index there is
		// no boundary here.
		if (index == 0 || segments.getOffset(index - 1) >= index) {
			return false;
		}
		final SerializableList<T> first = segmentAt(index);
		final SerializableList<T> last = segmentAt(index - 1);
		final SerializableList<T> exclude = trailingSegment();
		// With the previous segment as exclude and an empty last, any element outside first is a
		// previous value that ends here.
		final FilteredIterator iterator = new FilteredIterator(last, first,
				exclude);
		while (iterator.hasNext()) {
			final boolean flag = iterator.isOutsideFirst();
			iterator.nextElement();
			if (flag) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Finds the start index and length of the run of segments around
	 * {@code index} that contain the value.
	 */
	private void findBounds(T value, int index, TextRange region) {
		// Forward scan: step through the following segments while they contain value, then step
		// back to land on the last one that does.
		IndexedIterator<SerializableList<T>> matchL = segments
				.iteratorAt(index);
		Assert.assertTrue(matchL.hasNext());
		SerializableList<T> l = matchL.next();
		Assert.assertTrue(l.contains(value));
		while (matchL.hasNext()) {
			l = matchL.next();
			if (!l.contains(value)) {
				matchL.previous();
				break;
			}
		}
		matchL.previous();
		final int end = matchL.index();
		matchL = segments.iteratorAt(index);
		while (matchL.hasPrevious()) {
			l = matchL.previous();
			if (!l.contains(value)) {
				matchL.next();
				break;
			}
		}
		// Backward scan stops on the segment before the run; one past its index is the run's first
		// position.
		final int start = segments.getIndex(matchL.index()) + 1;
		region.start = start;
		region.length = end - start + 1;
	}

	/**
	 * Requires value to be present in the segment at first; findBounds asserts this.
	 */
	public final Entry<T> rangeOf(T value, int first) {
		TextRange region = new TextRange();
		findBounds(value, first, region);
		final Entry<T> e = new Entry<T>();
		e.start = region.start;
		e.end = region.getEnd();
		e.value = value;
		return e;
	}

	/**
	 * Appends to the list already at index, otherwise inserts a new one-element list there.
	 */
	private void addExtra(int index, T value) {
		Assert.assertNotNull(extras);
		if (extras.getOffset(index) == index) {
			extras.getAt(index).add(value);
		}
		else {
			final SerializableList<T> single = new SerializableList<T>();
			single.add(value);
			extras.insert(single, index);
		}
	}

	/**
	 * Starts an open-ended range of value at index, running to Integer.MAX_VALUE - 1; index must
	 * lie in the trailing segment or past all segments.
	 */
	public final synchronized void insert(int index, T value) {
		++modCount;
		Preconditions.checkPositionIndex(index, Integer.MAX_VALUE, "Position");
		Assert.assertTrue(findEnd(index) >= Integer.MAX_VALUE - 1);
		// Copying keeps the part before index holding the same values without sharing the list
		// that is about to receive value.
		if (index > 0 && index <= findEnd(index - 1)) {
			// Split the segment so that a new one starts at index.
			final SerializableList<T> before = segmentAt(index);
			segments.insert(before.copy(), index - 1);
		}
		// The trailing segment keyed Integer.MAX_VALUE - 1 must exist so p below is that very
		// list.
		if (findEnd(Integer.MAX_VALUE - 1) == Integer.MAX_VALUE) {
			// No trailing segment, create one.
			final SerializableList<T> trailing = segmentAt(Integer.MAX_VALUE - 1);
			segments.insert(trailing.copy(), Integer.MAX_VALUE - 1);
		}
		final SerializableList<T> p = segments.getAt(index);
		Assert.assertTrue(segments.getAt(Integer.MAX_VALUE - 1) == p);
		p.add(value);
	}

	/**
	 * Ends the open-ended range of value at index: positions before index keep it, and if it
	 * started at index it becomes a single-position extra.
	 */
	public final synchronized void replace(int index, T value) {
		++modCount;
		Assert.assertTrue(index >= 0);
		Assert.assertTrue(findEnd(index) == Integer.MAX_VALUE - 1);
		SerializableList<T> p;

		Assert.assertTrue((p = segments.getAt(index)).contains(value));
		// At 0 nothing precedes, so the value moves wholly into the extras.
		if (index == 0) {
			addExtra(0, value);
			p.removeItem(value);
		}
		else {

			// index shares a segment with index-1, so split: the copy keyed index-1 keeps value
			// for the earlier positions.
			if (segments.getOffset(index - 1) >= index) {
				segments.insert(p.copy(), index - 1);
				p.removeItem(value);
			}
			else {
				p.removeItem(value);
				final SerializableList<T> q = segments.getAt(index - 1);
				// The previous segment lacks value only when the range began at index; it then
				// becomes an extra. If the two lists now match, the boundary at index-1 is
				// adjusted away.
				if (!q.contains(value)) {
					addExtra(index, value);
					if (q.equals(p)) {
						segments.adjust(index - 1, index);
					}
				}
			}
		}
		// An empty trailing segment is taken off so later inserts can recreate it.
		if (p.isEmpty()) {
			segments.adjust(Integer.MAX_VALUE - 1, Integer.MAX_VALUE);
		}
	}

	/**
	 * Applies a fill at once and returns the edit so it can be reverted.
	 */
	public final Mutation fillTracked(int start, int end, T value,
			TextStory story) {
		Mutation mutation = new Mutation();
		mutation.start = start;
		mutation.end = end;
		mutation.value = value;
		mutation.listener = story;
		mutation.apply();
		return mutation;
	}

	/**
	 * The returned edit's apply runs overwrite, so the entry's value is taken out of its span at
	 * once; reverting refills it.
	 */
	public final UndoMutation restoreEntry(Entry<T> entry, TextStory story) {
		UndoMutation mutation = new UndoMutation();
		mutation.start = entry.start;
		mutation.end = entry.end;
		mutation.value = entry.value;
		mutation.listener = story;
		mutation.apply();
		return mutation;
	}

	/**
	 * Adds value to every position in [start, end); start == end means a single-position extra.
	 */
	final void fill(int start, int end, T value) {
		Preconditions.checkArgument(start <= end);
		Preconditions.checkArgument(start >= 0);
		++modCount;
		if (start == end) {
			addExtra(start, value);
			return;
		}

		// Splits so segments begin at start and at end. Example: fill(3,7) over one segment keyed
		// 9 inserts copies keyed 2 and 6, giving 0..2, 3..6, 7..9.
		if (start > 0 && findEnd(start - 1) >= start) {
			// Split the segment so that a new one starts at start.
			final SerializableList<T> before = segmentAt(start);
			segments.insert(before.copy(), start - 1);
		}

		if (findEnd(end - 1) >= end) {
			// Split the segment so that a new one starts at end.
			final SerializableList<T> after = segmentAt(end);
			segments.insert(after.copy(), end - 1);
		}

		{
			// Walks segments from start and adds value until the segment keyed end-1 is done; in
			// the example only the one keyed 6.
			int segId = 0;
			IndexedIterator<SerializableList<T>> itr = segments.iteratorAt(start);
			do {
				Assert.assertTrue(itr.hasNext());
				segId = itr.index();
				final SerializableList<T> p = itr.next();
				p.add(value);
			}
			while (segId < end - 1);
		}
	}

	/**
	 * Inverse of fill: the value must cover exactly [start, end) or be an extra at start.
	 */
	final void overwrite(int start, int end, T value) {
		if (start == end) {
			Assert.assertNotNull(extras);
			Assert.assertEquals(start, extras.getOffset(start));
			SerializableList<T> extra = extras.getAt(start);
			// Several values at that position: drop just this one; a lone value removes the whole
			// extra.
			if (extra.size() > 1) {
				extra.removeItem(value);
				return;
			}
			Assert.assertEquals(1, extra.size());
			Assert.assertSame(value, extra.get(0));
			extras.adjust(start, start + 1);
			return;
		}
		{
			final TextRange region = new TextRange();
			findBounds(value, start, region);
			Assert.assertTrue(region.start == start && region.getEnd() == end);
		}
		{
			int segId = 0;
			IndexedIterator<SerializableList<T>> itr = segments.iteratorAt(start);
			do {
				Assert.assertTrue(itr.hasNext());
				segId = itr.index();
				final SerializableList<T> p = itr.next();
				p.removeItem(value);
			}
			while (segId < end - 1);
		}
		Assert.assertTrue(end > 0);
		Assert.assertEquals(end - 1, findEnd(end - 1));
		// After removal, neighbours at either boundary may have equal lists; they are joined so
		// ranges stay maximal.
		if (segmentAt(end - 1).equals(segmentAt(end))) {
			segments.adjust(end - 1, end);
		}
		Assert.assertTrue(start == 0 || findEnd(start - 1) == start - 1);
		if (start > 0 && segmentAt(start - 1).equals(segmentAt(start))) {
			segments.adjust(start - 1, start);
		}
	}

	/**
	 * One Entry per distinct value (by hashCode/equals), in HashMap order.
	 */
	public final Collection<Entry<T>> ranges() {
		final HashMap<T, Entry<T>> map = new HashMap<T, Entry<T>>();
		IndexedIterator<SerializableList<T>> itr = segments.iteratorAt(0);
		int lastEnd = 0;
		while (itr.hasNext()) {
			int segid = itr.index();
			// Segments are visited in key order, so a segment spans from the previous key plus one
			// to its own key. Example: keys 2 and 6 both holding v give start 0, end 7.
			int start = lastEnd;
			int end = segid + 1;
			lastEnd = end;
			final SerializableList<T> list = itr.next();
			for (int j = 0; j < list.size(); ++j) {
				final T value = list.get(j);
				Entry<T> e = map.get(value);
				if (e == null) {
					e = new Entry<T>();
					map.put(value, e);
					e.value = value;
					e.start = start;
				}
				e.end = end;
			}
		}
		// Extras may not repeat a value already seen in a range.
		if (extras != null) {
			itr = extras.iteratorAt(0);
			while (itr.hasNext()) {
				int segid = itr.index();
				final SerializableList<T> list = itr.next();
				for (int j = 0; j < list.size(); ++j) {
					final T value = list.get(j);
					Assert.assertTrue(map.get(value) == null);
					Entry<T> e = new Entry<T>();
					map.put(value, e);
					e.value = value;
					e.start = segid;
					e.end = e.start;
				}
			}
		}
		return map.values();
	}

	/**
	 * Returns the first accepted value in segment order, then extras; null if nothing matches.
	 */
	public final @Nullable
	Entry<T> findFirst(Filter<T> filter) {
		IndexedIterator<SerializableList<T>> itr = segments.iteratorAt(0);
		int lastEnd = 0;
		while (itr.hasNext()) {
			int segid = itr.index();
			int start = lastEnd;
			int end = segid + 1;
			lastEnd = end;
			final SerializableList<T> list = itr.next();
			for (int j = 0; j < list.size(); ++j) {
				final T value = list.get(j);
				if (filter.accept(value)) {
					// Extends end over the immediately following segments that still hold the
					// value.
					while (itr.hasNext()) {
						segid = itr.index();
						if (itr.next().contains(value)) {
							end = segid + 1;
						}
						else {
							break;
						}
					}
					final Entry<T> e = new Entry<T>();
					e.value = value;
					e.start = start;
					e.end = end;
					return e;
				}
			}
		}
		if (extras != null) {
			itr = extras.iteratorAt(0);
			while (itr.hasNext()) {
				int segid = itr.index();
				final SerializableList<T> list = itr.next();
				for (int j = 0; j < list.size(); ++j) {
					final T value = list.get(j);
					if (filter.accept(value)) {
						Entry<T> e = new Entry<T>();
						e.value = value;
						e.start = segid;
						e.end = e.start;
						return e;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Iterates the values at one index: the segment's values, then any extra there.
	 */
	public final PropertyIterator<T> listIteratorAt(final int index) {
		final SerializableList<T> first = segmentAt(index);
		if (extras != null && extras.getOffset(index) == index) {
			return new SegmentIterator(first, extras.getAt(index));
		}
		else {
			final SerializableList<T> last = trailingSegment();
			return new SegmentIterator(first, last);
		}
	}

	/**
	 * Inserts the given lists at the given keys: dest1/destKeys1 into extras, dest2/destKeys2 into
	 * segments.
	 */
	public final void exportTo(List<SerializableList<T>> dest1,
			IntList destKeys1, List<SerializableList<T>> dest2,
			IntList destKeys2) {
		if (extras != null) {
			importSegments(extras, dest1, destKeys1);
		}
		importSegments(segments, dest2, destKeys2);
	}

	public final void copyRange(PartitionedList<T> origin, int start, int end,
			int firstId) {
		copyRangeWithMarks(origin, start, end, firstId, null, null, null, null);
	}

	/**
	 * Copies origin entries keyed in [start, end) into this list, rebased to firstId, optionally
	 * recording what was inserted.
	 */
	public final void copyRangeWithMarks(PartitionedList<T> origin, int start,
			int end, int firstId, List<SerializableList<T>> dest1,
			IntList destKeys1, List<SerializableList<T>> dest2,
			IntList destKeys2) {
		if (extras != null) {
			copySegments(origin.extras, extras, start, end, firstId, dest1,
					destKeys1);
		}
		copySegments(origin.segments, segments, start, end, firstId, dest2,
				destKeys2);
	}

	private static <T extends Serializable> void importSegments(
			IndexedCollection<SerializableList<T>> target,
			List<SerializableList<T>> dest1, IntList destKeys1) {
		for (int i = 0; i < dest1.size(); ++i) {
			target.insert(dest1.get(i), destKeys1.get(i));
		}
	}

	private static <T extends Serializable> void copySegments(
			IndexedCollection<SerializableList<T>> origin,
			IndexedCollection<SerializableList<T>> target, int start, int end,
			int firstId, List<SerializableList<T>> dest1, IntList destKeys1) {
		final IndexedIterator<SerializableList<T>> itr = origin.iteratorAt(start);
		while (itr.hasNext()) {
			final int segId = itr.index();
			if (segId >= end) {
				break;
			}
			final SerializableList<T> p = itr.next();
			// Example: start 10, firstId 0, so key 14 becomes 4.
			final int newId = firstId + (segId - start);
			target.insert(p, newId);
			if (dest1 != null) {
				dest1.add(p);
				destKeys1.add(newId);
			}
		}
	}

	/**
	 * Record of a removeRange: the removed lists and their keys, so undo can put them back.
	 */
	public static final class Splice<T extends Serializable> implements
			Serializable {
		int start;
		int length;
		IntList positions = new IntList();
		List<SerializableList<T>> parts = new ArrayList<SerializableList<T>>();
		/**
		 * parts before keptCount came from extras; the rest came from segments.
		 */
		int keptCount;

		private Splice() {
		}

		/**
		 * Redo repeats the removal; the recorded parts are only needed for undo.
		 */
		public final void redo(PartitionedList<T> destination) {
			destination.removeRange(start, length);
		}

		public final void dispose() {
			parts.clear();
			positions.clear();
		}

		/**
		 * Removes the extra merged at start, reopens the gap with the same decrementOffset call
		 * insertGap uses, then reinserts the saved lists at their keys.
		 */
		public final void undo(PartitionedList<T> destination) {
			if (destination.extras != null) {
				destination.extras.adjust(start, start + 1);
				destination.extras.decrementOffset(start, length);
				for (int i = 0; i < keptCount; ++i) {
					destination.extras.insert(parts.get(i), positions.get(i));
				}
			}
			else {
				Assert.assertEquals(0, keptCount);
			}
			destination.segments.decrementOffset(start, length);
			for (int i = keptCount; i < parts.size(); ++i) {
				destination.segments.insert(parts.get(i), positions.get(i));
			}
			// Re-splits the segment before start if it now reaches into the gap, and rejoins it
			// with the first restored segment when they match.
			if (start > 0 && keptCount < parts.size()) {
				int nextStart = destination.segments.getOffset(start - 1);
				if (nextStart >= start) {
					final SerializableList<T> filler = destination
							.segmentAt(start + length);
					destination.segments.insert(filler.copy(), start - 1);
				}
				if (destination.segments.getAt(start - 1).equals(
						parts.get(keptCount))) {
					destination.segments.adjust(start - 1, start);
				}
			}
		}

		public final void reset() {
			positions.clear();
			parts.clear();
		}

	}

	/**
	 * Removes [start, start+length) and records it; a result passed in must begin at start+length,
	 * and the two splices merge into one.
	 */
	public final Splice<T> splice(int start, int length, Splice<T> result) {
		List<SerializableList<T>> tmp = null;
		IntList tmpList = null;
		int tmpInt = 0;
		if (result == null) {
			result = new Splice<T>();
			result.start = start;
			result.length = length;
		}
		else {
			Assert.assertEquals(result.start, start + length);
			result.start = start;
			result.length += length;
			// The earlier record is set aside so the new parts come first, with the old extras and
			// segments appended after their new counterparts.
			tmp = result.parts;
			tmpList = result.positions;
			tmpInt = result.keptCount;
			result.parts = new ArrayList<SerializableList<T>>();
			result.positions = new IntList();
		}
		int end = start + length;
		if (extras != null) {
			IndexedIterator<SerializableList<T>> itr = extras.iteratorAt(start);
			int segId;
			while (itr.hasNext()) {
				segId = itr.index();
				if (segId >= end) {
					break;
				}
				result.parts.add(itr.next());
				result.positions.add(segId);
			}
			if (tmp != null) {
				for (int i = 0; i < tmpInt; ++i) {
					result.parts.add(tmp.get(i));
					result.positions.add(tmpList.get(i));
				}
			}
			else {
				// Only for a fresh splice: a copy of the extra at end is kept, since removeRange
				// merges the removed extra into it.
				if (extras.getOffset(end) == end) {
					SerializableList<T> filler = extras.getAt(end);
					result.parts.add(filler.copy());
					result.positions.add(end);
				}
			}
			result.keptCount = result.parts.size();
		}
		{
			IndexedIterator<SerializableList<T>> itr = segments.iteratorAt(start);
			int segId;
			while (itr.hasNext()) {
				segId = itr.index();
				if (segId >= end) {
					break;
				}
				result.parts.add(itr.next());
				result.positions.add(segId);
			}
			if (tmp != null) {
				for (int i = tmpInt; i < tmp.size(); ++i) {
					result.parts.add(tmp.get(i));
					result.positions.add(tmpList.get(i));
				}
			}
		}
		removeRange(start, length);
		return result;
	}

	/**
	 * Deletes positions [first, first+length) and shifts later positions down.
	 */
	public final void removeRange(int first, int length) {
		++modCount;
		int end = first + length;
		if (first > 0) {
			int nextEnd = findEnd(first);
			if (nextEnd < end) {
				boolean needFix = true;
				int lastEnd = findEnd(first - 1);
				// first shares a segment with first-1 that ends inside the range: a boundary at
				// first-1 keeps the surviving values before first.
				if (lastEnd == nextEnd) {
					// Add [start] to the previous segment.
					final SerializableList<T> filler = segmentAt(nextEnd);
					segments.insert(filler, first - 1);
					nextEnd = findEnd(nextEnd + 1);
					if (nextEnd >= end) {
						needFix = false;
					}
				}
				// The segment before first and the one at end become adjacent after the shift;
				// equal lists are joined.
				if (needFix) {
					Assert.assertEquals(findEnd(first - 1), first - 1);
					if (segmentAt(first - 1).equals(segmentAt(end))) {
						segments.adjust(first - 1, first);
					}
				}
			}
		}
		segments.shift(first, end);
		if (extras != null) {
			final SerializableList<T> filler;
			// An extra at first is kept and merged into whatever extra lands at first after the
			// shift, or reinserted there.
			if (extras.getOffset(first) == first) {
				filler = extras.getAt(first);
			}
			else {
				filler = null;
			}
			extras.shift(first, end);
			if (filler != null) {
				if (extras.getOffset(first) == first) {
					SerializableList<T> segment = extras.getAt(first);
					for (int i = 0, count = filler.size(); i < count; ++i) {
						segment.add(filler.get(i));
					}
				}
				else {
					extras.insert(filler.copy(), first);
				}
			}
		}
	}

	/**
	 * Opens a gap of length positions at index, shifting later positions up.
	 */
	public final void insertGap(int index, int length) {
		++modCount;
		segments.decrementOffset(index, length);
		if (!keepDistinct) {
			// At 0, a non-empty first segment would spill into the gap, so an empty list keyed
			// length-1 covers it. At a boundary, the gap gets the values common to both sides
			// unless the left already holds all of the right.
			if (index == 0) {
				if (!segmentAt(0).isEmpty()) {
					segments.insert(new SerializableList<T>(), length - 1);
				}
			}
			else if (findEnd(index - 1) < index) {
				SerializableList<T> first = segmentAt(index - 1);
				SerializableList<T> last = segmentAt(index);
				if (!first.containsAll(last)) {
					if (last.containsAll(first)) {
						segments.adjust(index - 1, index);
					}
					else {
						first = first.intersect(last);
					}
					segments.insert(first, index + length - 1);
				}
			}
		}
		if (extras != null) {
			// Starting at index+1 leaves an extra at index in place.
			extras.decrementOffset(index + 1, length);
		}
	}

	/**
	 * Returns the number of indices starting at {@code index} that share the
	 * same segments, or {@code -1} if no segment follows.
	 */
	public final int runLength(int index) {
		// Example without extras: index 5 in a segment keyed 9 gives 9 - 5 + 1 = 5 positions.
		if (extras == null) {
			final int end = segments.getOffset(index);
			if (end < 0) {
				return -1;
			}
			return end - index + 1;
		}
		else {
			// An extra at index makes a run of exactly one position.
			final int last = extras.getOffset(index);
			if (last == index) {
				return 1;
			}
			final int next = segments.getOffset(index);
			if (next >= 0) {
				if (last < 0) {
					return next + 1 - index;
				}
				else {
					// The run stops before the next extra or after the segment end: index 5,
					// segment key 9 and extra at 7 give min(7, 10) - 5 = 2.
					return Math.min(last, next + 1) - index;
				}
			}
			else if (last < 0) {
				return -1;
			}
			else {
				return last - index;
			}
		}
	}

	/**
	 * Covers every position from 0 until no segment follows.
	 */
	public final PropertyIterable<T> iterator() {
		return new IndexIterator(0, Integer.MAX_VALUE);
	}

	public final PropertyIterable<T> iteratorRange(int start, int end) {
		return new IndexIterator(start, end);
	}

	public final boolean isEmpty() {
		return segments.isEmpty() && (extras == null || extras.isEmpty());
	}
}
