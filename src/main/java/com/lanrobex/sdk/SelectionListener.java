package com.lanrobex.sdk;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Listener for changes of the selection inside a document.
 */
@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface SelectionListener {

	void onSelectionChanged();
}
