package com.lanrobex.shapes;

/**
 * A comp colour transform: the colour becomes its complement.
 */
public class Comp extends ColorNode {
}
