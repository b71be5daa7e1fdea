/*
 * Immutable value pair of two signed longs with field-wise equality and hashing, built only
 * through the static factory because the constructor is private.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * A pair of 64-bit integers.
 */
public final class LongPair implements Serializable
{
	/**
	 * Shared pair (0, 0); of always allocates a new instance, so compare pairs with equals rather
	 * than ==.
	 */
	public final static LongPair ZERO = LongPair.of(0, 0);
	
	/**
	 * Obtains a pair containing two integers.
	 */
	public static LongPair of(long a, long b)
	{
		return new LongPair(a,b);
	}
	
	/**
	 * The first value.
	 */
	public final long first;
	
	/**
	 * The second value.
	 */
	public final long second;

	private LongPair(long a, long b)
	{
		this.first = a;
		this.second = b;
	}

	@Override
	public int hashCode()
	{
		// Folds each long to 32 bits by XOR of its halves and mixes first before second, so (1, 2)
		// hashes to 31 * 1 + 1 = 32, then 31 * 32 + 2 = 994.
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (first ^ (first >>> 32));
		result = prime * result + (int) (second ^ (second >>> 32));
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
		LongPair other = (LongPair) obj;
		if (first != other.first)
			return false;
		if (second != other.second)
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return new StringBuilder()
			.append("(")
			.append(first)
			.append(", ")
			.append(second)
			.append(")")
			.toString();
	}
}
