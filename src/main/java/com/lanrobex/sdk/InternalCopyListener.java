package com.lanrobex.sdk;

import javax.annotation.Nonnull;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Listener for copy action on the text inside a document.
 */
@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface InternalCopyListener {

	/**
	 * The copied text is declared non-null.
	 */
	void onCopy(@Nonnull String copiedText);
}
