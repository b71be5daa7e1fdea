package com.lanrobex.shapes;

/**
 * The role a math box plays in its parent, which sets its font size: Normal text, a Sup or Sub
 * script, a function Arg, a Lim limit, a Rad degree, or a Bigger / SBigger operator.
 */
public enum LimitMode {
	Normal, Sup, Sub, Arg, Lim, Rad, Bigger, SBigger
}
