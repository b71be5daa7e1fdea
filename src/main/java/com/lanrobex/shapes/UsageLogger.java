/*
 * Logs a usage tag as a Word-user analytics event under the key TAG, or to ErrorLog when
 * debugEnabled is set; it does nothing while appContext is null.
 */
package com.lanrobex.shapes;

import android.content.Context;

import java.util.HashMap;

public final class UsageLogger {

    private static boolean debugEnabled = false;

    private static Context appContext;

    public static void logUsage(final String tag) {
        if (appContext == null) {
            return;
        }
        final Context ctx = appContext;
        final UsageTracker.UserType usage = UsageTracker.UserType.WordUser;
        if (debugEnabled) {
            // we don't log real analytics
            ErrorLog.logObject(usage + " " + tag);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("TAG", tag);
            UsageTracker.logEvent(ctx, UsageTracker.Product.Word, usage, map);
        }
    }


}
