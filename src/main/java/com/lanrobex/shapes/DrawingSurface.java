/*
 * Declares a target that applies fill, style and font settings, exposes its FileInformationBlock
 * and ContentSink, and maps style, list and font indices to its own.
 */
package com.lanrobex.shapes;

public interface DrawingSurface {

	public void applyFill(PropertyIds fillProperty, int fillDataOffset);

    public void applyStyle(PropertySet2 styleProperties, int styleDataOffset);

    public void applyFont(FontProperties fontProperty, int fontColor);

    public FileInformationBlock getFib();
    
    public ContentSink getTransform();
    
    public int mapStyleIndex(int styleIndex);
    
	public int mapListIndex(int listIndex);

	public int mapFont(int fontIndex);

	public int mapStyle(int styleIndex);
}
