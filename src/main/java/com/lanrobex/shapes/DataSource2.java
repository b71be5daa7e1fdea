package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * The values of a chart series or axis, read when needed.
 */
public interface DataSource2<T extends Serializable> {
	IndexedStore<T> getData() throws DataAccessException;
}
