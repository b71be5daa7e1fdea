package com.lanrobex.sdk;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Listener for edits of a document's content.
 */
@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface DocumentChangeListener {

	void onDocumentChanged();
}
