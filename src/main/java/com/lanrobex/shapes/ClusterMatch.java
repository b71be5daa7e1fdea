package com.lanrobex.shapes;

/**
 * A flag that a method hands back through a parameter.
 */
public final class ClusterMatch {

	public boolean matched;
}
