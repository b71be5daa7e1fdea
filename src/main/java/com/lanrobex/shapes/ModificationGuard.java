/*
 * Records a modification count when constructed; checkUnmodified throws
 * ConcurrentModificationException if the current count differs.
 */
package com.lanrobex.shapes;

import java.util.ConcurrentModificationException;

public abstract class ModificationGuard
{

	protected final void checkUnmodified()
	{
		if (expectedCount != currentModCount())
		{
			throw new ConcurrentModificationException();
		}
	}

	private final int expectedCount;

	protected abstract int currentModCount();

	{
		expectedCount = currentModCount();
	}
}
