/*
 * Keeps a stack of TableProperties alongside a separate elements list, a TableBorderProperties
 * state and a CellProperties2 default. The constructor and reset each leave exactly one blank
 * entry on the stack; reset also empties elements and replaces state, but keeps defaultState. pop
 * and peek throw AssertionError on an empty stack.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

public final class GraphicsStateStack {

    public ArrayList<TableProperties> stack;
    public TableBorderProperties state;
    public ArrayList<TableProperties> elements;
    int index;
    public CellProperties2 defaultState;

    public GraphicsStateStack() {
        defaultState = new CellProperties2();
        state = new TableBorderProperties();
        stack = new ArrayList<TableProperties>();
        elements = new ArrayList<TableProperties>();
        pushBlank();
    }

    public final void pushBlank() {
        stack.add(new TableProperties());
    }

    public final TableProperties getElement(int index) {
        return elements.get(index);
    }

    /**
     * Checks a half-open range over elements, 0 <= currentIndex <= nextIndex <= size. With 3
     * elements, (0, 3) and (2, 2) pass, while (2, 4) and (3, 1) fail.
     */
    public final boolean isRangeValid(int currentIndex,
                                      int nextIndex) {
        boolean result = true;
        if ((currentIndex < 0) || (nextIndex > elements.size())
                || (currentIndex > nextIndex)) {
            result = false;
        }
        return result;
    }

    public final void pop() {
        if (!stack.isEmpty()) {
            int lastElement = stack.size() - 1;
            stack.remove(lastElement);
        } else {
            throw new java.lang.AssertionError();
        }
    }

    public final void reset() {
        stack.clear();
        elements.clear();
        state = new TableBorderProperties();
        this.pushBlank();
    }

    /**
     * Current top of the stack.
     *
     * @return The last element pushed on the stack.
     */
    public final TableProperties peek() {
        TableProperties result = null;
        if (!stack.isEmpty()) {
            result = stack.get(stack.size() - 1);
        } else {
            throw new java.lang.AssertionError();
        }
        return result;
    }
}
