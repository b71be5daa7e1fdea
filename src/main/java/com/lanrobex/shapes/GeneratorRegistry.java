/*
 * Maps a key made of a class and a name to a SequenceGenerator, which hands out increasing long
 * values with an optional string prefix and records every value it issued or was given, so
 * duplicates are refused. addGenerator registers each key once and writes the key into the
 * generator, so keys built later by nextKey and parseKey carry it. The methods that change state
 * are synchronized.
 */
package com.lanrobex.shapes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public final class GeneratorRegistry
{
	private Map<GeneratorKey, SequenceGenerator> generators = new ConcurrentHashMap<>();

	public final synchronized SequenceGenerator getGenerator(GeneratorKey key)
	{
		return generators.get(key);
	}

	public final synchronized void addGenerator(GeneratorKey key, SequenceGenerator generator)
	{
		// A second registration under an equal key fails instead of replacing the first generator.
		if ( generators.containsKey(key) ) throw new IllegalStateException("Already exists generator.");
		generator.key = key;
		generators.put(key, generator);
	}

	public static final class GeneratorKey
	{
		public static GeneratorKey create(Class<?> type, String name)
		{
			return new GeneratorKey(type, name);
		}

		private Class<?> type;
		private String name;

		private GeneratorKey(Class<?> type, String name)
		{
			this.type = type;
			this.name = name;
		}

		@Override
		public final int hashCode()
		{
			final int prime = 31;
			int result = 1;
			// Combines name and type with the multiplier 31; a null field counts as 0, matching
			// equals, which treats two null fields as equal.
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + ((type == null) ? 0 : type.hashCode());
			return result;
		}

		@Override
		public final boolean equals(Object obj)
		{
			if ( this == obj ) return true;
			if ( obj == null ) return false;
			if ( getClass() != obj.getClass() ) return false;
			GeneratorKey other = (GeneratorKey)obj;
			if ( name == null )
			{
				if ( other.name != null ) return false;
			}
			else if ( !name.equals(other.name) ) return false;
			if ( type == null )
			{
				if ( other.type != null ) return false;
			}
			else if ( !type.equals(other.type) ) return false;
			return true;
		}
	}

	public static final class SequenceGenerator
	{
		private String prefix;
		GeneratorKey key;
		/**
		 * Highest value issued or added so far; every stored value is at most this.
		 */
		private long last;
		/**
		 * Recorded values occupy the first count slots; grow adds 10 slots when the array is full.
		 */
		private long[] keys = new long[10];
		private int count = 0;

		public SequenceGenerator(long start)
		{
			this(start, null);
		}

		public SequenceGenerator(long start, String prefix)
		{
			this.last = start;
			this.prefix = prefix;
		}

		public final synchronized void addKey(CompositeKey key)
		{
			grow();

			long value = key.value;

			// A value above last cannot already be stored, since every stored value is at most
			// last, so it skips the scan. With last 7, adding 9 stores it and sets last to 9,
			// while adding 5 first searches keys and fails if 5 is there.
			if ( value > last)
			{
				keys[count++] = value;
				last = value;
			}
			else
			{
				for ( int i = 0; i < count; i++ )
				{
					if ( keys[i] == value )
						throw new IllegalArgumentException("Key already exists. Key value : " + key.value);
				}
				keys[count++] = value;
			}
		}

		private final void grow()
		{
			if ( count == keys.length )
			{
				long[] newKeys = new long[keys.length + 10];
				System.arraycopy(keys, 0, newKeys, 0, count);
				keys = newKeys;
			}
		}

		public final synchronized CompositeKey nextKey()
		{
			grow();

			// Last plus one cannot clash with any stored value, as none is above last.
			long value = ++last;
			keys[count++] = value;

			return new CompositeKey(prefix, value, this.key);
		}

		/**
		 * Strips the prefix, if there is one, and parses the rest as a long; with prefix "N",
		 * "N42" gives 42. The parsed value is not added to keys.
		 */
		public final CompositeKey parseKey(String key)
		{
			long value;
			String prefix = this.prefix;
			if ( prefix == null )
			{
				value = Long.parseLong(key);
			}
			else
			{
				if ( !key.startsWith(prefix) ) throw new IllegalArgumentException("Key '" + key + "' should have prefix '" + prefix + "'.");
				value = Long.parseLong(key.substring(prefix.length()));
			}

			return new CompositeKey(this.prefix, value, this.key);
		}
	}
}
