package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An unmodifiable, ordered list of colour filters; ColorChoice applies them in list order.
 */
public final class ColorUtil<T> {

	private final List<T> items;

	private ColorUtil(List<T> items) {
		this.items = items;
	}

	@SafeVarargs
	public static <T> ColorUtil<T> of(T... items) {
		return new ColorUtil<T>(Collections.unmodifiableList(new ArrayList<T>(Arrays.asList(items))));
	}

	public final int size() {
		return items.size();
	}

	public final T get(int index) {
		return items.get(index);
	}
}
