package com.lanrobex.sdk.beta;

import java.io.File;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Progress of {@link com.lanrobex.sdk.DocumentViewController#printPageAsImages}.
 */
@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface PrintListener {

	/**
	 * One page has been written to imageFile.
	 */
	void onPagePrinted(int pageIndex, File imageFile);

	void onPrintFinished();
}
