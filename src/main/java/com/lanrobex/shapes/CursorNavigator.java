/*
 * Moves a caret offset through a WordView's text, either one step along the text or one line up or
 * down, using the view's layout engine to convert between text offsets and pixel rectangles.
 * Vertical moves keep a preferred x column in preferredX, so repeated up and down moves stay at
 * the same horizontal position. Key events go straight to the view's tool controller.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;
import android.view.KeyEvent;

public final class CursorNavigator {

    private final WordView view;
    /**
     * Integer.MIN_VALUE means no column is stored yet; only the vertical moveCursor sets it, and
     * only when its use flag is true.
     */
    public int preferredX = Integer.MIN_VALUE;
    public boolean shiftHeld = false;

    public CursorNavigator(final WordView view) {
        this.view = view;
    }

    public final boolean onKey(final int keyCode, final KeyEvent event) {
        return view.getToolController().onKeyEvent(keyCode, event);
    }

    public final int moveCursor(final int position, boolean direction) {
        // Steps one offset forward or back, then lets alignToLine adjust the result using the same
        // direction flag; for example, position 10 moving forward asks for 11.
        return view.layoutEngine.alignToLine(position + (direction ? 1 : -1), direction);
    }

    /**
     * direction true moves down and false moves up; use decides whether a freshly measured column
     * is stored in preferredX for later moves.
     */
    public final int moveCursor(final int pos, final boolean direction,
            final boolean use) {
        Rect bounds = new Rect();
        view.layoutEngine.getCursorRect(pos, bounds, view.wordDoc, view.renderer);

        int targetX = preferredX;
        if (targetX == Integer.MIN_VALUE) {
            targetX = bounds.left;
            if (use) {
                preferredX = targetX;
            }
        }

        // Starts at the caret's bottom edge when moving down, or its top edge when moving up, so
        // the first 5-pixel probe already falls outside the caret's line.
        int scanY = direction ? bounds.bottom : bounds.top;
        final int maxPos = view.wordDoc.getEnd();
        int newPos = pos;
        Rect edge = new Rect();
        // The caret rectangle of the last character, or of offset 0, gives the y limit for the
        // probe; Math.max keeps the offset at 0 when the document is empty.
        view.layoutEngine.getCursorRect(direction ? Math.max(0, maxPos - 1) : 0, edge,
                view.wordDoc, view.renderer);
        final int limitY = direction ? edge.bottom : edge.top;
        // Probe 5 pixels at a time past the caret line until the position changes. The loop also
        // stops at position 0, at length minus 1, or once past the first or last line.
        do {
            scanY += direction ? 5 : -5;
            newPos = view.layoutEngine.measureOffset(targetX, scanY, view.wordDoc,
                    view.renderer);
        } while (newPos == pos && newPos > 0 && newPos < maxPos - 1
                && (direction ? scanY <= limitY : scanY >= limitY));
        return newPos;
    }

}
