/*
 * Holds a region's start and end coordinates and an axis id, all -1 until copyFrom takes them from
 * a non-null ChartLayout; isValid needs every field to be zero or more.
 */
package com.lanrobex.shapes;

final class ChartRegion{
	public int startX = -1;
	public int startY = -1;
	public int endX = -1;
	public int endY = -1;
	public int axisId = -1;

public final void copyFrom(ChartLayout layout)
{
	if(layout != null)
	{
	this.endY = layout.endY;
	this.axisId = layout.axisId;
	this.startY = layout.startY;
	this.endX = layout.endX;
	this.startX = layout.startX;
	}
}

public final boolean isValid()
{
	return this.axisId >= 0 && this.startY >= 0 && this.endX >= 0 && this.startX >= 0 && this.endY >= 0;
}
}
