package com.lanrobex.shapes;

/**
 * Target that receives fill, style and font properties and reports palette, transform, counts,
 * offsets and sizes.
 */
public interface DrawingSurface {

	public void applyFill(PropertyIds fillProperty, int fillDataOffset);

    public void applyStyle(PropertySet2 styleProperties, int styleDataOffset);

    public void applyFont(FontProperties fontProperty, int fontColor);

    public FileInformationBlock getPalette();
    
    public ContentSink getTransform();
    
    public int getCount(int shapeIndex);
    
	public int getOffset(int verbIndex);

	public int getWidth(int verbPropertyOffset);

	public int getHeight(int shapeIndex);
}
