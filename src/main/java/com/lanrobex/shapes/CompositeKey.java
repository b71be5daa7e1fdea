/*
 * Value key made of an optional name, an owner generator key and a long; equals and hashCode
 * compare all three, a null field matching only null, and toString prints the name followed
 * directly by the number, such as "row7", or just "7" when there is no name.
 */
package com.lanrobex.shapes;

public final class CompositeKey {

	private String name;

	private GeneratorRegistry.GeneratorKey owner;

	/**
	 * Public and mutable but part of hashCode and equals, so it must not change while the key sits
	 * in a hash-based collection.
	 */
	public long value;

	CompositeKey(String key, long value, GeneratorRegistry.GeneratorKey generator) {
		this.name = key;
		this.value = value;
		this.owner = generator;
	}
	
	@Override
	public final String toString() {
		if (name == null)
			return String.valueOf(value);
		else
			return name + value;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		result = prime * result + (int) (value ^ (value >>> 32));
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CompositeKey other = (CompositeKey) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (owner == null) {
			if (other.owner != null)
				return false;
		} else if (!owner.equals(other.owner))
			return false;
		if (value != other.value)
			return false;
		return true;
	}

}
