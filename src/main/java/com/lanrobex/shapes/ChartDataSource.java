package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * The values of a chart series or axis, read when needed.
 */
public interface ChartDataSource<T extends Serializable> {
	IndexedStore<T> getData() throws DataAccessException;
}
