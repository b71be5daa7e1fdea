package com.lanrobex.shapes;

/**
 * This is the base for measured lines. Its toString reports only the class name and length.
 */
public abstract class MathList {

    /**
     * Get the width of this line.
     */
    public abstract int getWidth();

    /**
     * Get the height of this line.
     */
    public abstract int getHeight();

    /**
     * Get the length of this line.
     */
    public abstract int getLength();

    /**
     * Get the block at index of this line.
     */
    public abstract BlockIterator getChild(int index);
    

    /**
     * Subclasses may replace this; MathBox prints all of its fields instead.
     */
    public String toString() {

        StringBuilder sb = new StringBuilder();

        // class name
        sb.append(this.getClass().getSimpleName()).append(": [");

        // info
        sb.append("length = ").append(getLength()).append("]");

        return sb.toString();
    }
}
