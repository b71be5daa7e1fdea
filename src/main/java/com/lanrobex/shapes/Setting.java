package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * A setting that may be given explicitly; resolve gives the given value or the default.
 */
public interface Setting<T extends Serializable> extends Serializable {
	T resolve();

	void setValue(T value);
}
