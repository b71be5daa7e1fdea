package com.lanrobex.shapes;

/**
 * A guide formula of a preset shape.
 */
public abstract class Formula implements Expression {
}
