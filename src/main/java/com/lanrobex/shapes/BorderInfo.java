package com.lanrobex.shapes;

public final class BorderInfo {
    public short borderId;
    public short fontId;
    public short formatId;
    public short numFmtId;

    public short rightInset;
    public short topInset;
    public short bottomInset;
    public short leftInset;

    /**
     * Ids start at -1 rather than 0, so an unset id differs from index 0.
     */
    public BorderInfo() {
        borderId = -1;
        fontId = -1;
        formatId = -1;
        numFmtId = -1;
        
        rightInset = 8;
        topInset = 8;
        bottomInset = 8;
        leftInset = 8;
    }
}
