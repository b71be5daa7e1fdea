package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab stops of a paragraph (tabs), in document order.
 */
public class Tabs extends ColorNode {
	public List<?> tabs = new ArrayList<Object>();
}
