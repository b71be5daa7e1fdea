package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A property holder that looks values up along a chain of property containers.
 *
 * @param <E> the container type
 */
public abstract class ChainedPropertyHolder<E extends PropertyContainer2<E>>
{
	/**
	 * The chain of property containers.
	 */
	public PropertyChain<E> chain;
	
	public ChainedPropertyHolder(PropertyChain<E> chain)
	{
		this.chain = chain;
	}
	
	@SuppressWarnings("unchecked")
	@Nullable
	protected final <T extends Serializable> T findValue(@Nonnull PropertyKey<E,T> key)
	{
		// Returns the value from the nearest container in the chain that holds one, else the key's
		// default. A stored null counts as unset, so it never masks a parent's value.
		PropertyChain<E> chain = this.chain;
		T value = null;
        do
        {
            E container = chain.getContainer();
            value = container.getValue(key);
            
            if(value == null)
            {
                // Move to fallback
            	chain = chain.getParent();
                // continue jumps to the loop test, which ends the walk after the last parent.
                continue;
            }
        }
        while(value == null && chain != null);
    	
        if(value == null)
        {
        	value = key.getDefaultValue();
        }
        
        return (T)value;
	}
}
