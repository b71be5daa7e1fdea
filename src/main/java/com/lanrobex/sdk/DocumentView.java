package com.lanrobex.sdk;

import android.view.View;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 * A document view made by {@link DocumentViewFactory}: the Android view to show, and the
 * controller that loads and drives the document.
 */
@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface DocumentView {

	View asView();

	DocumentViewController getController();

	void destroy();
}
