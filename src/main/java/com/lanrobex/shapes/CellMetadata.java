/*
 * Holds a name and a first and last index, with a setter for each; a new instance has a null name
 * and both indexes at -1.
 */
package com.lanrobex.shapes;

public final class CellMetadata {

    protected String name;

    protected int firstIndex;

    protected int lastIndex;

    public CellMetadata() {
        name = null;
        lastIndex = -1;
        firstIndex = -1;
    }

    public final void setName(String s) {
        name = s;
    }

    public final void setFirstIndex(int i) {
        firstIndex = i;
    }

    public final void setLastIndex(int i) {
        lastIndex = i;
    }
}
