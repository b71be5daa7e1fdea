package com.lanrobex.sdk;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 * This listener provides information on progress of a loading doucment
 * 
 * <br>
 * 
 * @see {@link DocumentViewController#loadFile(String, LoadListener)},
 *      {@link #onProgressChanged(int)}
 */
@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface LoadListener {

	/**
	 * This event will be fired when the load progress changes
	 * 
	 * @param progress
	 *            the load progress value
	 */
	void onProgressChanged(int progress);

	/**
	 * This event will be fired when the password of the document is wrong
	 */
	void onWrongPassword();

	/**
	 * This event will be fired whenever any error occurred
	 * 
	 * @param message
	 *            the error message
	 * @param exception
	 *            the occured exception
	 */
	void onError(String message, Throwable exception);

	/**
	 * This event fired when document is loaded complete
	 */
	void onDocumentLoaded();
	
}
