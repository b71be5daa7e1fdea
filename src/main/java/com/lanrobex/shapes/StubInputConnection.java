/*
 * Implements every InputConnection method as a no-op: each query returns null or 0, each action
 * returns false, and closeConnection does nothing. Because the class is public and not final, a
 * subclass can override only the calls it needs and inherit these inert answers for the rest.
 */
package com.lanrobex.shapes;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

public class StubInputConnection
        implements InputConnection
{
    /**
     * Null reports no text around the cursor, for this and the next two queries.
     */
    public CharSequence getTextBeforeCursor(int n, int flags)
    {
        return null;
    }

    public CharSequence getTextAfterCursor(int n, int flags)
    {
        return null;
    }

    public CharSequence getSelectedText(int flags)
    {
        return null;
    }

    /**
     * Zero sets no capitalization mode flags.
     */
    public int getCursorCapsMode(int reqModes)
    {
        return 0;
    }

    public ExtractedText getExtractedText(ExtractedTextRequest request,
                                          int flags)
    {
        return null;
    }

    /**
     * Every editing, composing and selection call below returns false without touching any text.
     */
    public boolean deleteSurroundingText(int before, int after)
    {
        return false;
    }

    public boolean setComposingText(CharSequence text, int newCursorPosition)
    {
        return false;
    }

    public boolean setComposingRegion(int start, int end)
    {
        return false;
    }

    public boolean finishComposingText()
    {
        return false;
    }

    public boolean commitText(CharSequence text, int newCursorPosition)
    {
        return false;
    }

    public boolean commitCompletion(CompletionInfo text)
    {
        return false;
    }

    public boolean commitCorrection(CorrectionInfo correctionInfo)
    {
        return false;
    }

    public boolean setSelection(int start, int end)
    {
        return false;
    }

    public boolean performEditorAction(int editorAction)
    {
        return false;
    }

    public boolean performContextMenuAction(int id)
    {
        return false;
    }

    /**
     * False from both batch calls means no batch is ever opened or closed here.
     */
    public boolean beginBatchEdit()
    {
        return false;
    }

    public boolean endBatchEdit()
    {
        return false;
    }

    public boolean sendKeyEvent(KeyEvent event)
    {
        return false;
    }

    public boolean clearMetaKeyStates(int states)
    {
        return false;
    }

    public boolean reportFullscreenMode(boolean enabled)
    {
        return false;
    }

    public boolean performPrivateCommand(String action, Bundle data)
    {
        return false;
    }

    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength)
    {
        return false;
    }

    public boolean requestCursorUpdates(int cursorUpdateMode)
    {
        return false;
    }

    /**
     * Null leaves the choice of handler thread to the framework.
     */
    public Handler getHandler()
    {
        return null;
    }

    /**
     * No resources are held, so closing releases nothing.
     */
    public void closeConnection()
    {
    }

    /**
     * Content sent by the input method is refused by returning false.
     */
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts)
    {
        return false;
    }
}
