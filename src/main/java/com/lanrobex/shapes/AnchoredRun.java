/*
 * Holds a start index, -1 until set, and a property set for a style entry of type 1. writeTo lets
 * the base class write first, then replaces start with the remapper's font-index mapping (skipped
 * while it is -1) and remaps the style properties.
 */
package com.lanrobex.shapes;

public class AnchoredRun extends Style2
{
    int start;
    public PropertySet2 style;

    public AnchoredRun()
    {
        super();
        this.start = -1;
    }

    public final int getStart()
    {
        return start;
    }

    public final PropertySet2 getStyle()
    {
        return style;
    }

    @Override
    public int getType()
    {
        return 1;
    }

    @Override
    public void writeTo(PropertyRemapper remapper)
    {
        super.writeTo(remapper);
        if (start != -1)
        {
            start = remapper.mapFontIndex(start);
        }
        remapper.remapProperties(style);
    }

    public final void setStart(int start)
    {
        this.start = start;
    }

    public final void setStyle(PropertySet2 style)
    {
        this.style = style;
    }
}
