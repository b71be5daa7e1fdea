/*
 * Fixed-size slot array of serializable values addressed by each key's index; slots start null,
 * and an index outside the constructor's size throws ArrayIndexOutOfBoundsException.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

@SuppressWarnings("unchecked")

public class PropertyContainer2 <E extends PropertyContainer2<E>>
	implements Serializable, Cloneable
{
	private Serializable[] values;
	
	protected PropertyContainer2(int size)
	{
		this.values = new Serializable[size];
	}
	
	@SuppressWarnings("unchecked")
	public final <T extends Serializable> T getValue(PropertyKey<E,T> key)
	{
		return (T)values[key.index];
	}
	
	public final <T extends Serializable> void setValue(PropertyKey<E,T> key, T value)
	{
		values[key.index] = value;
	}
}
