package com.lanrobex.shapes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A named master-level entry of a presentation (a master, its common data, a layout).
 */
public abstract class BaseEntry extends StyledBase {

	protected BaseEntry(@Nullable String name, @Nonnull DocumentContext2 documentContext,
			@Nonnull SimpleGroupShape context) {
		super(name, documentContext, context);
	}
}
