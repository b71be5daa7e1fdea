package com.lanrobex.shapes;

/**
 * A chart scene node that owns the axes its parts are drawn against.
 */
public interface ChartHost {

	ConnectorGeometry getPrimaryAxis();

	ConnectorGeometry getSecondaryAxis();

	ConnectorGeometry getCategoryAxis();
}
