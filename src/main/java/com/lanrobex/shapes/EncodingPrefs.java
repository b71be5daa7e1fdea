/*
 * Returns the text-file encoding stored in the default shared preferences, or the platform's
 * default charset name when none is stored.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.preference.PreferenceManager;

import java.nio.charset.Charset;

public final class EncodingPrefs {
	public static String getEncodingPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_key_word_text_file_encoding", Charset.defaultCharset().name());
    }
}
