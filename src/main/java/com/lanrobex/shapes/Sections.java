package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the sections written so far, in order; a section's index is its position here.
 */
public class Sections {
	public final List<String> sectionNames = new ArrayList<String>();
}
