package com.lanrobex.shapes;

/**
 * An inv colour transform: the colour becomes its inverse.
 */
public class InverseNode extends ColorNode {
}
