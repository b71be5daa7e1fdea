/*
 * Builds the built-in, primary table style named "Normal Table" with UI priority 99 and property
 * 1207 set true. Its whole-table region carries cell properties where keys 1002, 1003 and 1004
 * hold the width value (2, 0) and keys 1005 and 1006 hold (2, 108).
 */
package com.lanrobex.shapes;

public final class NormalTableStyle extends TableStyle
{
    public NormalTableStyle()
    {
        this.name = "Normal Table";

        this.builtIn = true;

        setPrimary(true);

        setUiPriority(99);

        putProperty(1207, BooleanProperty.TRUE);

        TableStyle.Region2 cellStyle = new TableStyle.Region2();

        CellProperties2 cellProperties = new CellProperties2();

        cellProperties.setProperty(1002, new WidthValue(2, 0L));

        cellProperties.setProperty(1003, new WidthValue(2, 0L));

        cellProperties.setProperty(1005, new WidthValue(2, 108L));

        cellProperties.setProperty(1004, new WidthValue(2, 0L));

        cellProperties.setProperty(1006, new WidthValue(2, 108L));

        cellStyle.setBorderProperties(cellProperties);

        this.wholeTable = cellStyle;
    }
}
