package com.lanrobex.shapes;

/**
 * The bullet font follows the text (a:buFontTx).
 */
public final class BulletFontText extends ElementHandler {
}
