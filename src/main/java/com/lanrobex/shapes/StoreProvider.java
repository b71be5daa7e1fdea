package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * Gives the store a data source reads its values from.
 */
public interface StoreProvider<T extends Serializable> {
	IndexedStore<T> getStore() throws DataAccessException;
}
