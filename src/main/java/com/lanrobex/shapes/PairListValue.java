package com.lanrobex.shapes;

import java.util.ArrayList;

/**
 * A list of int pairs, such as the width and spacing of each section column (property 317).
 */
public final class PairListValue extends ItemListProperty<IntPair> {

	public PairListValue(ArrayList<IntPair> pairs) {
		super(pairs);
	}

	public final IntPair get(int index) {
		return items.get(index);
	}
}
