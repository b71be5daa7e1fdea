package com.lanrobex.shapes;

/**
 * Where a table's style comes from: for now a style given directly as a holder.
 */
public abstract class StyleSpec {

	public static StyleSpec of(final ElementHolder<?> holder) {
		return new StyleSpec() {
			@Override
			public ElementHolder<?> resolve(DocumentContext2 context) {
				return holder;
			}
		};
	}

	/**
	 * The style holder, looked up in the document if need be.
	 */
	public abstract ElementHolder<?> resolve(DocumentContext2 context);
}
