/*
 * Sorted int-keyed map split into chunks of at most CHUNK_SIZE entries, held in a ChunkList. Once
 * a chunk holds entries, its ChunkList key is the largest global key in it, and keys inside a
 * chunk are stored relative to the previous chunk's key; toLocal and toGlobal subtract or add that
 * key. Lookups find the chunk by lower-bound search on those maxima and then the entry inside it.
 * Inserts fill the chosen chunk and split it in two once it is full. ValueIterator walks entries
 * in key order and fails once modCount differs from its snapshot.
 */
package com.lanrobex.shapes;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Associates keys (int) to values (Serializable), stored in sorted chunks.
 */
public final class SortedIntMultiMap<T extends Serializable> implements IndexedMap<T>,
		Externalizable {
	protected static final int CHUNK_SIZE = 512;

	/**
	 * Raised by insert only for positions below the current last key; appends and readExternal
	 * leave it unchanged.
	 */
	protected int modCount;

	protected ChunkList<T> chunks = new ChunkList<T>();

	public SortedIntMultiMap() {
	}

	@Override
	public final int nextIndexFrom(int cp) {
		Preconditions.checkArgument(cp >= 0, "position");
		// Chunk whose largest key is at least cp; equal to size when cp lies past every key, which
		// yields -1.
		int chunkIndex = chunks.indexFor(cp);
		if (chunkIndex < chunks.size()) {
			Chunk<T> chunk = Preconditions.checkNotNull(chunks
					.valueAt(chunkIndex));
			// Example: chunk keys {100, 250} and cp 130 give local 30 in chunk 1; if that chunk
			// holds local key 40, the result is 140.
			final int index = chunk.indexFor(chunks.toLocal(chunkIndex, cp));
			Preconditions.checkElementIndex(index, chunk.size(), "index");
			return chunks.toGlobal(chunkIndex, chunk.keyAt(index));
		}
		return -1;
	}

	@Override
	public final BidiIterator<T> iteratorFrom(int pos) {
		Preconditions.checkArgument(pos >= 0);
		return new ValueIterator(pos);
	}

	@Override
	public final int previousIndexFrom(int cp) {
		Preconditions.checkArgument(cp >= 0, "position");
		int chunkIndex = chunks.indexFor(cp);
		if (chunkIndex < chunks.size()) {
			final Chunk<T> chunk = Preconditions.checkNotNull(chunks
					.valueAt(chunkIndex));
			final int index = chunk.indexFor(chunks.toLocal(chunkIndex, cp));
			Preconditions.checkElementIndex(index, chunk.size(), "index");
			// Inside the chunk the predecessor is the previous local key; at index 0 the answer
			// falls to the earlier chunk's stored maximum, which is its last global key.
			if (index > 0)
				return chunks.toGlobal(chunkIndex, chunk.keyAt(index - 1));
		}
		if (chunkIndex > 0 && chunks.valueAt(chunkIndex - 1).size() > 0) {
			return chunks.keyAt(chunkIndex - 1);
		}
		return -1;
	}

	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {
		int chunkCount = chunks.size();
		// Layout is the chunk count, then for each chunk its maximum key, its size and each local
		// key followed by its value object; readExternal reads in the same order.
		out.writeInt(chunkCount);
		for (int i = 0; i < chunkCount; i++) {
			out.writeInt(chunks.keyAt(i));
			Chunk<T> chunk = chunks.valueAt(i);
			int chunkSize = chunk.size();
			out.writeInt(chunkSize);
			for (int j = 0; j < chunkSize; j++) {
				out.writeInt(chunk.keyAt(j));
				out.writeObject(chunk.valueAt(j));
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		int chunkCount = in.readInt();
		// The sized constructor adds no starting chunk, so the stream supplies every chunk, the
		// first included, with its stored key.
		ChunkList<T> newChunks = new ChunkList<T>(chunkCount);
		for (int i = 0; i < chunkCount; i++) {
			int chunkMaxKey = in.readInt();
			int chunkSize = in.readInt();
			Chunk<T> chunk = new Chunk<T>(chunkSize);
			for (int j = 0; j < chunkSize; j++) {
				chunk.append(in.readInt(), (T) in.readObject());
			}
			newChunks.append(chunkMaxKey, chunk);
		}
		chunks = newChunks;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		int[] a = ((SortedIntArray<?>) chunks.values[0]).keys;
		for (int i = 0; i < a.length; ++i) {
			sb.append("index ");
			sb.append(i);
			sb.append(" = ");
			sb.append(a[i]);
			sb.append("\n");
		}
		return sb.toString();
	}

	@Override
	public final void insert(T v, int position) {
		Preconditions.checkNotNull(v);
		Preconditions.checkArgument(position >= 0, "position");
		// Appending at or past the last key leaves existing iterator positions valid, so only
		// earlier positions count as a modification.
		if (position < chunks.lastKey()) {
			modCount++;
		}
		chunks.insertValue(v, position);
	}

	@Override
	public final T getAt(int position) {
		Preconditions.checkArgument(position >= 0, "position");
		int chunkIndex = chunks.indexFor(position);
		if (chunkIndex < chunks.size()) {
			return chunks.valueAt(chunkIndex).get(
					chunks.toLocal(chunkIndex, position));
		}
		return null;
	}

	public final class ValueIterator implements BidiIterator<T> {
		private int chunkIndex;

		private int offset;

		private int expectedModCount;

		public ValueIterator(int pos) {
			expectedModCount = modCount;
			// Starts at the first entry whose key is at least pos; a pos past every key leaves
			// chunkIndex at size, where hasNext is false.
			chunkIndex = chunks.indexFor(pos);
			if (chunkIndex < chunks.size()) {
				final Chunk<T> chunk = chunks.valueAt(chunkIndex);
				int index = chunk.indexFor(chunks.toLocal(chunkIndex, pos));
				offset = index;
				Preconditions.checkElementIndex(index, chunk.size(), "index");
			}
		}

		private void checkModCount() {
			if (expectedModCount != modCount)
				throw new ConcurrentModificationException();
		}

		@Override
		public final boolean hasNext() {
			checkModCount();
			return chunkIndex < chunks.size();
		}

		@Override
		public final boolean hasPrevious() {
			checkModCount();
			return offset > 0
					|| (chunkIndex > 0 && chunks.valueAt(0).size() > 0);
		}

		@Override
		public final int nextIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public final int previousIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public final T next() {
			checkModCount();
			final int count = chunks.size();
			Preconditions.checkElementIndex(chunkIndex, count, "index");
			Chunk<T> chunk = chunks.valueAt(chunkIndex);
			final T result = chunk.valueAt(offset);
			offset++;
			if (offset == chunk.size()) {
				chunkIndex++;
				offset = 0;
			}
			return result;
		}

		@Override
		public final T previous() {
			checkModCount();
			if (offset > 0) {
				offset--;
				return chunks.valueAt(chunkIndex).valueAt(offset);
			} else if (chunkIndex > 0) {
				chunkIndex--;
				final Chunk<T> chunk = chunks.valueAt(chunkIndex);
				if (chunk.size() > 0) {
					offset = chunk.size() - 1;
					return chunk.valueAt(offset);
				} else {
					throw new RuntimeException();
				}
			}
			throw new NoSuchElementException();
		}

		@Override
		public final void add(T e) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void set(T e) {
			throw new UnsupportedOperationException();
		}
	};

	public static final class ChunkList<T extends Serializable> extends
			SortedIntArray<Chunk<T>> {
		/**
		 * Starts with one empty chunk keyed Integer.MIN_VALUE; every position is larger, so
		 * lookups land past it, insertValue takes it as the last chunk, and the first insert
		 * raises its key to that position.
		 */
		public ChunkList() {
			final Chunk<T> chunk = new Chunk<T>();
			keys[0] = Integer.MIN_VALUE;
			values[0] = chunk;
			count = 1;
		}

		protected ChunkList(int size) {
			super(size);
		}

		public final int toGlobal(int chunkIndex, int cp) {
			if (chunkIndex > 0) {
				cp = cp + keys[chunkIndex - 1];
			}
			return cp;
		}

		public final int toLocal(int chunkIndex, int cp) {
			if (chunkIndex > 0) {
				cp = cp - keys[chunkIndex - 1];
			}
			return cp;
		}

		public final void insertValue(T value, int position) {
			if (count <= 0) {
				throw new IllegalStateException();
			}
			int i = indexFor(position);
			int index;
			// Past every chunk maximum, the last chunk takes the value.
			if (i == count)
				index = i - 1;
			else
				index = i;
			Chunk<T> chunk = valueAt(index);
			int chunkCP = toLocal(index, position);
			if (chunk.size() < CHUNK_SIZE || chunk.containsKey(chunkCP)) {
				chunk.put(chunkCP, value);
				if (position > keys[index]) {
					keys[index] = position;
				}
			} else {
				int prevMax = this.lastKey();
				int thisIndex = index;
				int nextIndex = thisIndex + 1;

				// 二分
				Chunk<T> nextChunk = new Chunk<T>();
				// A full chunk is split only when position is not past the last key; the slot for
				// the new chunk is opened first, and if splitInto throws, closing that slot undoes
				// it.
				if (position <= prevMax) {
					shiftCount(nextIndex, 1);
					try {
						chunk.splitInto(chunkCP, value, nextChunk);
					} catch (Error e) {
						shiftCount(nextIndex + 1, -1);
						throw e;
					} catch (RuntimeException e) {
						shiftCount(nextIndex + 1, -1);
						throw e;
					}

					// update this chunk's key
					keys[thisIndex] = toGlobal(thisIndex, chunk.lastKey());
					// store the next chunk
					values[nextIndex] = nextChunk;
					// keys[thisIndex] was just set to the global key of the split point, which
					// nextChunk's local keys are relative to, so it has to be updated before this
					// line.
					keys[nextIndex] = toGlobal(nextIndex,
							nextChunk.lastKey());
				} else if (nextIndex == count) {
					// Reserve a slot for a new last chunk.
					int newCount = insertGap(nextIndex, 1);
					// The new last chunk holds one entry relative to the full chunk's maximum;
					// count is committed only after the slot is filled.
					nextChunk.append(toLocal(nextIndex, position), value);
					values[nextIndex] = nextChunk;
					keys[nextIndex] = toGlobal(nextIndex,
							nextChunk.lastKey());
					count = newCount;
				} else {
					throw new IllegalStateException();
				}
			}
		}
	}

	public static final class Chunk<T extends Serializable> extends
			SortedIntArray<T> {
		public Chunk() {
			super();
		}

		protected Chunk(int size) {
			super(size);
		}

		/**
		 * Keeps the lower count >> 1 entries and moves the rest, rebased by middle, into the empty
		 * chunk another; the new key joins whichever half its lower-bound position falls in.
		 * Example: keys {10, 20, 30, 40} with key 35 keep {10, 20} and give another {10, 15, 20};
		 * with key 15, this chunk becomes {10, 15, 20} and another gets {10, 20}.
		 */
		public final void splitInto(int key, T value, Chunk<T> another) {
			if (count <= 1) {
				throw new IllegalStateException("At least two element.");
			}
			int position = indexFor(key);
			final int v1Count = count >> 1;
			final int v2Count = count - v1Count;
			final int middle = keys[v1Count - 1];

			if (position >= v1Count) {
				// The key falls into the upper half.
				int b = position - v1Count;
				// Create the another.

				another.shiftCount(0, v2Count + 1);
				for (int i = 0; i < b; ++i) {
					another.keys[i] = keys[v1Count + i] - middle;
				}
				System.arraycopy(values, v1Count, another.values, 0, b);
				another.keys[b] = key - middle;
				another.values[b] = value;
				for (int i = b; i < v2Count; ++i) {
					another.keys[1 + i] = keys[v1Count + i] - middle;
				}
				System.arraycopy(values, position, another.values, b + 1, count
						- position);

				// modify this.
				removeRange(v1Count, count);
			} else {
				// The key falls into the lower half.
				// create the another.
				another.shiftCount(0, v2Count);
				for (int i = 0; i < v2Count; ++i) {
					another.keys[i] = keys[v1Count + i] - middle;
				}
				System.arraycopy(values, v1Count, another.values, 0, v2Count);
				this.removeRange(v1Count, count);
				// Trimming first leaves v1Count entries, so opening one slot stays within the
				// existing capacity.
				this.shiftCount(position, 1);
				// modify this.
				keys[position] = key;
				values[position] = value;
			}
		}
	}
}
