package com.lanrobex.shapes;

/**
 * A reference child of a VML shape.
 */
public class ReferenceFormat extends ColorNode {
}
