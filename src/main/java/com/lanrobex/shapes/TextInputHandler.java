/*
 * Turns touch and hardware-key input into view scrolling, selection changes and edits on a
 * WordView. Scrolling moves the selection and view, a fling passes velocity and scroll limits to
 * setViewBounds, and a cancelled touch goes to a tool chosen from DocumentFlags when the handler
 * is built. onKeyEvent covers arrows, shift, delete, page keys, ctrl-style shortcuts and typed
 * characters through the shared navigator. The navigator's shiftHeld flag is set by a shift key
 * press and cleared after the next arrow, delete or default key. dispose opens the edit menu at
 * the caret.
 */
package com.lanrobex.shapes;

import android.annotation.SuppressLint;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

public final class TextInputHandler extends SelectionTouchHandler {

    protected TouchTool tool;

    public TextInputHandler(WordView view) {
        super(view);
        // The tool is fixed here and does not follow later changes to DocumentFlags.
        if (!DocumentFlags.isWritable()) {
            tool = TouchTool.READ_ONLY;
        } else {
            tool = TouchTool.DEFAULT;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Distances are truncated to int; the viewport is then marked as scrolled.
        view.onSelectionUpdated((int) distanceX, (int) distanceY, true);
        viewport.scrolled = true;
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocities are negated. X is limited to the range 0 through getMaxScrollX, and y to the
        // range between getMinScrollY and getMaxScrollY.
        view.setViewBounds(view.getScrollX(), view.getScrollY(), (int) -velocityX, (int) -velocityY, 0, view.getMaxScrollX(), view.getMinScrollY(), view.getMaxScrollY());
        view.invalidate();
        return true;
    }

    @Override
    public void onTouchCancel(MotionEvent event) {
        tool.handleTouch(event, view);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // Key handling runs only when DocumentFlags.isWritable() is false and the view is not
        // busy; otherwise false lets the key pass on.
        if (DocumentFlags.isWritable()) {
            return false;
        }
        if (view.isBusy())
            return false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                return false;
            default:
                break;
        }
        // Any key other than shift, up or down sets navigator.preferredX to Integer.MIN_VALUE, so
        // only those keys keep the stored value across presses.
        if (keyCode != KeyEvent.KEYCODE_SHIFT_LEFT &&
                keyCode != KeyEvent.KEYCODE_SHIFT_RIGHT &&
                keyCode != KeyEvent.KEYCODE_DPAD_UP &&
                keyCode != KeyEvent.KEYCODE_DPAD_UP &&
                keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            navigator.preferredX = 0x80000000;
        }
        boolean result = true;
        int originalStart = view.getSelectionStart();
        int originalEnd = view.getSelectionEnd();
        boolean isSelection = originalStart < originalEnd;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                boolean forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
                IntRange newRange = null;
                // With shift held, only the end in the direction of travel moves. Left and right
                // use moveCursor with two arguments; up and down use the three-argument form with
                // false.
                if (event.isShiftPressed()) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        TextSpan range = new TextSpan();
                        if (forward) {
                            range.setRange(originalStart, navigator.moveCursor(originalEnd, true));
                        } else {
                            range.setRange(navigator.moveCursor(originalStart, false), originalEnd);
                        }
                        newRange = range;
                    } else {
                        TextSpan range = new TextSpan();
                        if (forward) {
                            range.setRange(originalStart, navigator.moveCursor(originalEnd, true, false));
                        } else {
                            range.setRange(navigator.moveCursor(originalStart, false, false), originalEnd);
                        }
                        newRange = range;
                    }
                    view.selectWordsBetween(newRange.getStart(), newRange.getEnd());
                } else {
                    int position = originalStart;
                    // Without shift, an existing selection first collapses to its end in the
                    // direction of travel. For left or right, that is the final caret; up or down
                    // then move one step further. Example: with selection 5..9, right leaves the
                    // caret at 9, while down collapses to 9 and then calls moveCursor(9, true,
                    // true).
                    if (isSelection) {
                        int newPosition = forward ? originalEnd : originalStart;
                        view.selectWordsBetween(newPosition, newPosition);
                        position = view.getSelectionStart();
                    }
                    int next = position;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (!isSelection) {
                                next = navigator.moveCursor(position, forward);
                            }
                            break;
                        default:
                            next = navigator.moveCursor(position, forward, true);
                            break;
                    }
                    view.selectWordsBetween(next, next);
                }
                navigator.shiftHeld = false;
                break;
            }
            case KeyEvent.KEYCODE_SHIFT_LEFT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                navigator.shiftHeld = true;
                break;
            case KeyEvent.KEYCODE_DEL:
                if (isSelection) {
                    view.deleteRange(originalStart, originalEnd);
                } else {
                    // With no selection, the caret at the start of a line whose layout is empty
                    // removes that whole line span. Otherwise, the one character before the caret
                    // is removed.
                    BaseLayout layout = view.layoutEngine;
                    ParagraphLayout span = layout.findLine(originalStart);
                    if (span == null) {
                        break;
                    }
                    if (span.getStart() == originalStart && span.layout.isEmpty2()) {
                        view.deleteRangeWithMark(span.getStart(), span.getEnd(), true);
                    } else {
                        view.deleteRange(originalStart - 1, originalEnd);
                    }
                }
                navigator.shiftHeld = false;
                break;
            default:
                // Page keys are checked only on platform level 9 and above, and each scrolls by
                // one view height.
                if (Platform.isAtLeast(9)) {
                    if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
                        view.scrollBy(0, -view.getHeight());
                        break;
                    }
                    if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
                        view.scrollBy(0, view.getHeight());
                        break;
                    }
                }
                int code = event.getUnicodeChar();
                // A key that yields no character is treated as a shortcut on level 11 and above.
                // The ctrl bit is masked out before the no-modifier check, so these keys act both
                // bare and with ctrl. Unlisted keys return false.
                if (code == 0) {
                    if (Platform.isAtLeast(11)) {
                        int metaState = event.getMetaState();
                        metaState &= ~KeyEvent.META_CTRL_MASK;
                        if (KeyEvent.metaStateHasNoModifiers(metaState)) {
                            switch (event.getKeyCode()) {
                                case KeyEvent.KEYCODE_V:
                                    view.pasteFromClipboard();
                                    break;

                                case KeyEvent.KEYCODE_X:
                                    view.commitSelection();
                                    break;

                                case KeyEvent.KEYCODE_Z:
                                    view.undo();
                                    break;

                                case KeyEvent.KEYCODE_Y:
                                    view.redo();
                                    break;

                                case KeyEvent.KEYCODE_C:
                                    view.setScrollPosition(view.getSelectionStart(), view.getSelectionEnd());
                                    break;

                                case KeyEvent.KEYCODE_SPACE:
                                    view.insertText(" ");
                                    break;

                                case KeyEvent.KEYCODE_A:
                                    view.selectWordsBetween(view.getWordDoc().getStart(), view.getWordDoc().getEnd());
                                    break;

                                default:
                                    result = false;
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    // Shift with space or enter is left unhandled by returning false.
                    if (event.isShiftPressed() && (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER)) {
                        result = false;
                    } else {
                        // A dead key combines with the character before the caret. For example, an
                        // 'e' followed by a combining acute becomes 'é': the 'e' is deleted and
                        // the combined character is inserted. With nothing before the caret, or no
                        // valid combination, nothing is inserted.
                        boolean deadKey = (code & KeyCharacterMap.COMBINING_ACCENT) != 0;
                        if (deadKey) {
                            CharSequence text = view.getTextBetween(originalStart - 1, originalStart);
                            if (text != null && text.length() != 0) {
                                char originalChar = text.charAt(0);
                                code = KeyEvent.getDeadChar(code & KeyCharacterMap.COMBINING_ACCENT_MASK,
                                        originalChar);
                                if (code != 0) {
                                    view.deleteRange(originalStart - 1, originalStart);
                                }
                            } else {
                                code = 0;
                            }
                        }
                        char ch = (char) code;
                        // The shift flag set by an earlier shift-key press uppercases the next
                        // typed character.
                        if (navigator.shiftHeld) {
                            ch = Character.toUpperCase(ch);
                        }
                        if (code != 0) {
                            view.insertText(String.valueOf(ch));
                        }
                    }
                }
                navigator.shiftHeld = false;
                break;
        }
        return result;
    }

    @Override
    public void dispose() {
        // When the document is not writable, the edit menu opens at the caret, placed at the
        // baseline of the line holding the run there; nothing opens if no run is found.
        if (!DocumentFlags.isWritable()) {
            TextContent wordRange = view.wordDoc;
            ImageLoader renderer = view.renderer;
            int position = view.getSelectionStart();
            BaseLayout layout = view.layoutEngine;
            TextRun unit = layout.spanAt(position, wordRange, renderer);
            if (unit != null) {
                int baseline = unit.segment.line.getBaselineY();
                view.showEditContextMenu(position, baseline);
            }
        }
    }

}
