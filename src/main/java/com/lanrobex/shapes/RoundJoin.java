package com.lanrobex.shapes;

/**
 * The round line join child of a line style node (MiterJoin is the miter one).
 */
public class RoundJoin extends ColorNode {
}
