/*
 * Stores the measured metrics of one line as plain int fields with getters and setters: width,
 * height, length, length without spaces, trailing space width, baseline offset and an optional
 * ListItemInfo. It satisfies MathList's abstract size getters by returning these fields, and its
 * getChild answers null, so no blocks can be reached through it. Nothing is computed here; each
 * value is only what a caller last set.
 */
package com.lanrobex.shapes;

/**
 * Holder of the measured values of a line: sizes, lengths, baseline offset
 * and list item info.
 * 
 */
public final class MathBox extends MathList {

    protected int width;
    protected int height;
    protected int baselineOffset;

    /**
     * Length of this box.
     */
    protected int length;
    /** Length without spaces */
    protected int lengthWithoutSpaces;

    /**
     * Only written by its setter and read by toString; no getter exposes it.
     */
    protected int trailingSpaceWidth;

    /**
     * May stay null; toString then prints the text null rather than calling toString on it.
     */
    protected ListItemInfo listItemInfo;

    /**
     * Returns null for every index, including negative or large ones, so a caller walking children
     * gets nothing back.
     */
    final public BlockIterator getChild(int index) {
        // MathBox holds no blocks
        return null;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getLength() {
        return this.length;
    }

    public final int getBaselineOffset() {
        return this.baselineOffset;
    }

    public final void setBaselineOffset(int baselineOffset) {
        this.baselineOffset = baselineOffset;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    final public void setLength(int length) {
        this.length = length;
    }

    /**
     * @return the length without spaces.
     */
    final public int getLengthWithoutSpaces() {
        return this.lengthWithoutSpaces;
    }

    public final void setLengthWithoutSpaces(int lengthWithoutSpaces) {
        this.lengthWithoutSpaces = lengthWithoutSpaces;
    }

    public final void setTrailingSpaceWidth(int trailingSpaceWidth) {
        this.trailingSpaceWidth = trailingSpaceWidth;
    }

    public final ListItemInfo getListItemInfo() {
        return this.listItemInfo;
    }

    public final void setListItemInfo(ListItemInfo liInfo) {
        this.listItemInfo = liInfo;
    }

    /**
     * Replaces MathList's shorter form, which shows only the length, with a bracketed,
     * comma-separated dump of every field after the simple class name.
     */
    public String toString() {

        StringBuilder sb = new StringBuilder();

        // class name
        sb.append(this.getClass().getSimpleName()).append(" [");

        // fields
        sb.append("Length=").append(this.length).append(',');
        sb.append("LengthWithouSpaces=").append(this.lengthWithoutSpaces).append(',');
        sb.append("Width=").append(this.width).append(',');
        sb.append("WidthLastSpaces=").append(this.trailingSpaceWidth).append(',');
        sb.append("Height=").append(this.height).append(',');
        sb.append("BaselineOffset=").append(this.baselineOffset).append(',');
        sb.append("ListItemInfo=")
            .append(this.listItemInfo == null ? "null" : this.listItemInfo.toString());

        sb.append(']');

        return sb.toString();
    }
}
