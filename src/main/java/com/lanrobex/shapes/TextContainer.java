package com.lanrobex.shapes;

/**
 * Characters of a story, addressed from 0.
 */
public interface TextContainer {
	int length();
}
