package com.lanrobex.shapes;

import javax.annotation.Nonnull;

/**
 * Base of the theme schemes of a document; each belongs to one document context.
 */
public abstract class SchemeBase {

	protected final DocumentContext2 context;

	protected SchemeBase(@Nonnull DocumentContext2 context) {
		this.context = context;
	}
}
