package com.lanrobex.shapes;

import android.util.Log;

import java.io.IOException;

public class SelectObjectRecord extends SerializableElement {
	// Index of the object to be selected. A non-negative value refers to an object
	// in the object table, a negative value denotes a stock object.
	protected int stockIndex;

	public SelectObjectRecord() {
		super(37);
	}

	public SelectObjectRecord(int i) {
		this();
		stockIndex = i;
	}

	@Override
	public final void draw(RenderTarget target) {
		final StockObject stock = StockObject.fromCode(stockIndex);
		MetafileObject obj = stockIndex >= 0 ? target.getItem(stockIndex) : StockObjectTable.getStockObject(stock);
		if (obj == null) {
			Log.w("RENDER", "SELECT OBJECT: o is null, index:" + stockIndex + " Stock object: " + (stock == null ? "null" : stock.name()));
		}
		if (obj != null) {
			obj.apply(target);
		}
	}

	@Override
	public void write(DataReader data, int size) throws IOException {
		stockIndex = data.readShort();
	}

	@Override
	public String toString() {
		StockObject stock = StockObject.fromCode(stockIndex);
		return super.toString() + " index: " + stockIndex + " Stock object: " + (stock == null ? "null" : stock.name());
	}

}
