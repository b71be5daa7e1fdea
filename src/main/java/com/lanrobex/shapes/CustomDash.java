package com.lanrobex.shapes;

/**
 * A custom dash child (custDash) of a line properties node; kept as the node's customDash.
 */
public class CustomDash extends ColorNode {
}
