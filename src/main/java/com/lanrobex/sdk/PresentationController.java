package com.lanrobex.sdk;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Controller of a presentation view: slides are pages.
 */
@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface PresentationController extends DocumentViewController, PageViewController {

	void setVerticallyFlipPage();

	void setHorizontallyFlipPage();

	void setAutoDirectionFlipPage();

	void enableTouchEvent(boolean flag);
}
