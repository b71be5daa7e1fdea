package com.lanrobex.shapes;

/**
 * The 3D view of a chart: 3401 bar width, 3403 bar spacing, 3404 scale in percent, 3406 depth.
 */
public class ShapeAttributes extends PropertyContainer {
}
