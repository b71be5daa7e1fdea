package com.lanrobex.shapes;

/**
 * The paragraph has no bullet (a:buNone).
 */
public final class BulletNone extends ElementHandler {
}
