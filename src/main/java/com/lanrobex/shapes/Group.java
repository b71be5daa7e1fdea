package com.lanrobex.shapes;

/**
 * A group of drawing objects met in a WordprocessingML body or smart tag.
 */
public class Group extends ColorNode {
}
