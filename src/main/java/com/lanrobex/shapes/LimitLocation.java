package com.lanrobex.shapes;

/**
 * Where the limits of an n-ary operator go: under and over it, or as sub- and superscript.
 */
public enum LimitLocation {
	undOvr, subSup
}
