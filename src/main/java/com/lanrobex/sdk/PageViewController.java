/*
 * Declares page navigation: page count, the current page, stepping back or forward, and jumping to
 * an index. prevPage, nextPage and gotoPage each return a boolean, and one PageChangedListener is
 * set through a call that returns a nullable listener.
 */
package com.lanrobex.sdk;

import javax.annotation.Nullable;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface PageViewController {

	@Keep
	@KeepPublicClassMembers
	@KeepPublicClassMemberNames
	interface PageChangedListener {
		/**
		 * This callback may throw any Exception, so whoever fires it has to deal with it.
		 */
		void onPageChanged(int pageIndex) throws Exception;
	}

	int getPageCount();

	int getCurrentPage();

	boolean prevPage();

	boolean nextPage();

	boolean gotoPage(int pageIndex);

	@Nullable
	PageChangedListener setPageChangedListener(@Nullable PageChangedListener listener);
}
