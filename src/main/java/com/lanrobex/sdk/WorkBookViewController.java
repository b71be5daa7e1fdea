/*
 * Combines the document view and page navigation contracts and adds sheets: switching by index,
 * listing names, scrolling by an offset, reading selected text, a copy listener, and print cut
 * settings taking a mode, a range and a Rect.
 */
package com.lanrobex.sdk;

import android.graphics.Rect;

import java.util.ArrayList;

import javax.annotation.Nullable;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface WorkBookViewController extends DocumentViewController, PageViewController {

    @Nullable
    InternalCopyListener setInternalCopyListener(@Nullable InternalCopyListener listener);

    void setPrintCut(int mode, int printRange, Rect rects);

    void changeSheet(int newSheetIndex);

    ArrayList<String> getSheetsName();

    void scrollBy(int dx, int dy);

    String getSelectionText();

}
