package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A math argument (m:e and the like): the elements it holds, in order.
 */
public final class SequenceNode {

	public List<NameLookup> items = new ArrayList<NameLookup>();
}
