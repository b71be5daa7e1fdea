/*
 * Base for chart data sources holding an owner, a name and an optional store provider; getData
 * returns the provider's store.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public abstract class AbstractDataSource<T extends Serializable> implements ChartDataSource<T> {

    protected DataOwner owner;

    protected String name;

    protected StoreProvider<T> store;

    public AbstractDataSource(DataOwner owner, String name) {
        this(owner, name, null);
    }

    public AbstractDataSource(DataOwner owner, String name,
            StoreProvider<T> store) {
        this.owner = owner;
        this.name = name;
        this.store = store;
    }

    @Override
    public final IndexedStore<T> getData() throws DataAccessException {
        // A source built without a provider throws UnsupportedOperationException instead of
        // returning null.
        if (store != null) {
            return store.getStore();
        } else {
            throw new UnsupportedOperationException();
        }
    }
}
