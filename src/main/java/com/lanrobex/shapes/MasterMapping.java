package com.lanrobex.shapes;

/**
 * Use the master slide's colour mapping (a:masterClrMapping).
 */
public final class MasterMapping extends ElementHandler {
}
