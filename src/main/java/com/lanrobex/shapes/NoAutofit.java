package com.lanrobex.shapes;

/**
 * The text is not fitted to its shape (a:noAutofit).
 */
public final class NoAutofit extends ElementHandler {
}
