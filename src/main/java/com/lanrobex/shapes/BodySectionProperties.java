package com.lanrobex.shapes;

/**
 * The properties of the last section of a body (sectPr at the end of the body).
 */
public class BodySectionProperties extends BlockGroup {
}
