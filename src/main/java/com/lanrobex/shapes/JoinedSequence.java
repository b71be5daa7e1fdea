package com.lanrobex.shapes;

/**
 * Two character sequences read as one, without copying them.
 */
public final class JoinedSequence implements CharSequence {
	private final CharSequence first;
	private final CharSequence second;

	public JoinedSequence(CharSequence first, CharSequence second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final int length() {
		return first.length() + second.length();
	}

	@Override
	public final char charAt(int index) {
		int split = first.length();
		return index < split ? first.charAt(index) : second.charAt(index - split);
	}

	@Override
	public final CharSequence subSequence(int start, int end) {
		return toString().substring(start, end);
	}

	@Override
	public final String toString() {
		return new StringBuilder(length()).append(first).append(second).toString();
	}
}
