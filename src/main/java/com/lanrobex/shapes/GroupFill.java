package com.lanrobex.shapes;

/**
 * The grpFill element: the shape takes the fill of the group that holds it.
 */
public final class GroupFill extends ElementHandler {
}
