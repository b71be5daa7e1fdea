package com.lanrobex.shapes;

/**
 * The solid fill of a VML shape's properties; path is the fill's path attribute as read.
 */
public class ColorTransform extends ColorNode {
	public String path;
}
