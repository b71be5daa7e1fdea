package com.lanrobex.shapes;

/**
 * Hands out the char buffers that a text tree stores its text in. A shared pool hands out one
 * growing buffer, so text appended later continues where the last slice ends; otherwise each
 * call gives a new buffer.
 */
final class BufferPool {

	private final boolean shared;
	private EditableText current;

	BufferPool(boolean shared) {
		this.shared = shared;
	}

	final EditableText acquire() {
		if (!shared || current == null) {
			current = new Buffer();
		}
		return current;
	}

	/**
	 * A char buffer that only grows: setText appends.
	 */
	private static final class Buffer implements EditableText {

		private static final long serialVersionUID = 1L;

		private final StringBuilder chars = new StringBuilder();

		@Override
		public int size() {
			return chars.length();
		}

		@Override
		public void setText(CharSequence csq) {
			chars.append(csq);
		}

		@Override
		public char charAt(int index) {
			return chars.charAt(index);
		}

		@Override
		public void getChars(int start, int end, char[] dest, int destoff) {
			chars.getChars(start, end, dest, destoff);
		}

		/**
		 * The count chars from start, as CharSlice asks for them.
		 */
		@Override
		public String substring(int start, int count) {
			return chars.substring(start, start + count);
		}
	}
}
