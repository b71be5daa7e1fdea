package com.lanrobex.shapes;

import javax.annotation.Nonnull;

/**
 * Base of the slide-like entries: the document they belong to.
 */
public abstract class BaseContainer {

	protected final DocumentContext2 documentContext;

	protected BaseContainer(@Nonnull DocumentContext2 documentContext) {
		this.documentContext = documentContext;
	}
}
