/*
 * Immutable pair of two longs read as unsigned values: storage, equality and hashing use the raw
 * bits, and only the text form interprets them as unsigned.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.Nonnegative;

/**
 * A pair of unsigned 64-bit integers.
 */
public final class UnsignedLongPair implements Serializable
{
	public final static UnsignedLongPair ZERO = UnsignedLongPair.of(0, 0);
	
	/**
	 * Obtains a pair containing two unsigned integers.
	 */
	public static UnsignedLongPair of(long a, long b)
	{
		return new UnsignedLongPair(a,b);
	}
	
	/**
	 * The first value.
	 */
	@Nonnegative
	public final long first;
	
	/**
	 * The second value.
	 */
	@Nonnegative
	public final long second;

	private UnsignedLongPair(@Nonnegative long a, @Nonnegative long b)
	{
		this.first = a;
		this.second = b;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Mixes second before first, the reverse of LongPair, so (1, 2) hashes to 31 * 1 + 2 = 33,
		// then 31 * 33 + 1 = 1024.
		result = prime * result + (int) (second ^ (second >>> 32));
		result = prime * result + (int) (first ^ (first >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UnsignedLongPair other = (UnsignedLongPair) obj;
		if (second != other.second)
			return false;
		if (first != other.first)
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		// Prints each value as unsigned, so a stored -1 appears as 18446744073709551615.
		return new StringBuilder()
			.append("(")
			.append(Long.toUnsignedString(first))
			.append(", ")
			.append(Long.toUnsignedString(second))
			.append(")")
			.toString();
	}
}
