package com.lanrobex.shapes;

/**
 * A VML iscomment element.
 */
public class FieldFormat extends ColorNode {
}
