/*
 * Holds one table tree entry: a span, a width, and cell, row and table property sets. TableBuilder
 * fills these slots, and a PropertyType value selects the slot in each query method.
 */
package com.lanrobex.shapes;


import java.io.Serializable;

import javax.annotation.Nullable;

public final class TableCellInfo implements Serializable, Cloneable {

	/**
	 * Zero means unset, and getEffectiveSpan then falls back to width.
	 */
	public int span = 0;
	public int width = 0;
	public PropertySet2 cellProperties = null;
	public PropertySet2 rowProperties = null;
	public PropertySet2 tableProperties = null;

	/**
	 * Span and width are copied. Each non-null property set is replaced by the result of its own
	 * copy(), and null slots stay null.
	 */
	protected final TableCellInfo copy() {
		final TableCellInfo copy = new TableCellInfo();
		copy.span = span;
		copy.width = width;
		if (cellProperties != null)
			copy.cellProperties = cellProperties.copy();
		if (rowProperties != null)
			copy.rowProperties = rowProperties.copy();
		if (tableProperties != null)
			copy.tableProperties = tableProperties.copy();
		return copy;
	}

	@Override
	protected final Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Returns the span if one is set, otherwise the width.
	 */
	public final int getEffectiveSpan() {
		return span > 0 ? span : width;
	}

	@Nullable
	public final PropertySet2 getProperties(final PropertyType elementType) {
		if (elementType == PropertyType.cellProperties)
			return cellProperties;
		if (elementType == PropertyType.tableRowProperties)
			return rowProperties;
		if (elementType == PropertyType.tableProperties)
			return tableProperties;
		// Any other type throws IllegalArgumentException; isApplicable throws
		// IllegalStateException for the same case.
		throw new IllegalArgumentException("Not a table element.");
	}

	/**
	 * 此单元格是否接受这种类型的输入属性？
	 */
	public final boolean isApplicable(final PropertyType elementType) {
		// Cell properties are accepted only until table properties are set. Row properties are
		// accepted when a span is set, or when row properties exist without table properties.
		// Table properties need a span above zero. For example, span 0 with rowProperties set and
		// tableProperties null accepts row properties, while the same entry with tableProperties
		// set accepts none of the three.
		if (elementType == PropertyType.cellProperties)
			return tableProperties == null;
		if (elementType == PropertyType.tableRowProperties)
			return (span > 0) || (rowProperties != null && tableProperties == null);
		if (elementType == PropertyType.tableProperties)
			return span > 0;
		throw new IllegalStateException("Not a table element.");
	}

	/**
	 * 某一类型的属性是否有在此单元格中？
	 */
	public final boolean hasProperties(final PropertyType elementType) {
		if (elementType == PropertyType.cellProperties)
			return cellProperties != null;
		if (elementType == PropertyType.tableRowProperties)
			return rowProperties != null;
		if (elementType == PropertyType.tableProperties)
			return tableProperties != null;
		throw new IllegalArgumentException("Not a table element.");
	}

	public final void setSpan(final int span) {
		this.span = span;
	}

}
