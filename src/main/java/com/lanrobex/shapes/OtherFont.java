package com.lanrobex.shapes;

/**
 * A font of a theme's font scheme other than the major, minor and supplemental fonts: a
 * typeface for a script.
 */
public final class OtherFont {
}
