/*
 * Holds a style and a color for each of four border sides as public shorts; the constructor sets
 * every style to -1 and every color to 8.
 */
package com.lanrobex.shapes;

public final class BorderInfo {
    public short leftStyle;
    public short rightStyle;
    public short topStyle;
    public short bottomStyle;

    public short rightColor;
    public short topColor;
    public short bottomColor;
    public short leftColor;

    public BorderInfo() {
        leftStyle = -1;
        rightStyle = -1;
        topStyle = -1;
        bottomStyle = -1;
        
        rightColor = 8;
        topColor = 8;
        bottomColor = 8;
        leftColor = 8;
    }
}
