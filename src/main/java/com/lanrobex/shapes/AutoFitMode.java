package com.lanrobex.shapes;

/**
 * How the characters of a line line up vertically with each other (property 209): by the font's
 * choice, at their tops, centres, baselines or bottoms.
 */
public enum AutoFitMode {
	Automatic, Top, Center, Baseline, Bottom
}
