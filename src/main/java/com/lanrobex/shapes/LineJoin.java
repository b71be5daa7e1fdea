package com.lanrobex.shapes;

/**
 * The bevel line join child of a line style node (LineMiter and LineRound are the other joins).
 */
public class LineJoin extends ColorNode {
}
